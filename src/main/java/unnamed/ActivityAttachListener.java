/*
 * Callback interface that receives an Application together with an Activity through attach.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ActivityAttachListener {

    void attach(Application application, Activity activity);
}
