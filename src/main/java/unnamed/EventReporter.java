/*
 * Declares a reporter contract with separate track, report and log entry points, plus one shared
 * looked-up key.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface EventReporter {

    String KEY = TextHelper.lookupText("");

    int track(String eventId, String event, String content, boolean extra, boolean clear);

    void report(String eventId, String content, String platform, int version, String message);

    void log(String eventId, String content, String itemId);
}
