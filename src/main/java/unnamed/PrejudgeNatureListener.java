/*
 * Asynchronous judgment on a PrejudgeNatureBean: implementers deliver a boolean verdict later
 * through ResultCallback instead of returning it.
 */
package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {

    void judge(PrejudgeNatureBean bean, ResultCallback callback);

    interface ResultCallback {

        void onResult(boolean result);
    }
}
