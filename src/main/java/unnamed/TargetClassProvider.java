/*
 * Reports the class of objects a converter handles, as ReadablePeriod does for the period
 * converter.
 */
package unnamed;

public interface TargetClassProvider {

    Class<?> getTargetClass();
}
