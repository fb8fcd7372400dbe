/*
 * Holds two process-wide static flags, whether the SDK is initialized and whether privacy is
 * allowed, both false until their setters are called.
 */
package unnamed;

public class GlobalFlags {

    private static boolean sdkInitialized;
    private static boolean privacyAllowed;

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static boolean isPrivacyAllowed() {
        return privacyAllowed;
    }

    public static void setSdkInitialized(boolean sdkInitialized) {
        GlobalFlags.sdkInitialized = sdkInitialized;
    }

    public static void setPrivacyAllowed(boolean privacyAllowed) {
        GlobalFlags.privacyAllowed = privacyAllowed;
    }
}
