/*
 * Converts an object of the provided target class into a duration in milliseconds.
 */
package unnamed;

public interface DurationConverter extends TargetClassProvider {

    long getDurationMillis(Object t);
}
