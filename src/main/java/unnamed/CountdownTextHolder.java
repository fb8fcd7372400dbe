/*
 * Keeps the countdown TextView only weakly, so this Renderer does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextHolder implements Renderer{

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView tv) {
        if (tv != null) {
            mCountdownTvRef = new WeakReference<>(tv);
        }
    }

    /**
     * Returns null when no view was given or it was already collected, so callers must check.
     */
    protected TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
