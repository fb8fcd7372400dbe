/*
 * A lazily created single instance keeps only the application context, so the first caller's
 * Activity is not retained. getCurrentPackageName returns the package name of the app this code
 * runs in.
 */
package unnamed;

import android.content.Context;

/**
 * 应用内引导：当前引导的应用
 */
final class InsideGuideManager {

    private static InsideGuideManager instance;
    private final Context context;

    private InsideGuideManager(Context context) {
        this.context = context;
    }

    static synchronized InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            instance = new InsideGuideManager(context.getApplicationContext());
        }
        return instance;
    }

    String getCurrentPackageName() {
        return context.getPackageName();
    }
}
