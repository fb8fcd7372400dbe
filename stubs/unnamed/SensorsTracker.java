package unnamed;

/**
 * Stand-in for the app's analytics tracker, which a later issue (analytics) writes in src/main/java/unnamed:
 * only the calls the joined dialogs make, recording nothing. Delete this file when the real one lands.
 */
public class SensorsTracker {

    public static void trackTextPop(String value) {
    }

    public static void trackTextResizing(String value) {
    }

    public static void trackLeadPop(String value) {
    }
}
