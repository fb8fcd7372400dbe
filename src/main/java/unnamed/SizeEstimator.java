package unnamed;

public interface SizeEstimator extends TargetClassProvider {

    long sizeOf(Object t);
}
