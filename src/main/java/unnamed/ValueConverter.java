/*
 * Converter contract that reads an object's instant as epoch milliseconds, given a chronology.
 */
package unnamed;

import org.joda.time.Chronology;

public interface ValueConverter extends TargetClassProvider {

    long getInstantMillis(Object object, Chronology chrono);
}
