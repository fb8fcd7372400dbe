package unnamed;

public interface SizeEstimator extends TargetClassProvider {

    long getInstantMillis(Object t);
}
