/*
 * Implements EcpmService with an init that does nothing at startup.
 */
package unnamed;

import android.content.Context;

public class EcpmServiceImpl implements EcpmService {
    @Override
    public void init(Context context) {
    }
}
