/*
 * ContentObserver that takes its callback Handler from the caller and adds nothing to the base
 * onChange.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ChangeObserver extends ContentObserver {
    public ChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }
}
