/*
 * Declares a single setup hook that receives the Application.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer {

    void init(Application application);
}
