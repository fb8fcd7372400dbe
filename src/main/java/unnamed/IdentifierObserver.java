/*
 * Forwards each content change to an IdentifierIdClient, tagged with the client id and identifier
 * fixed at construction, so one client can tell several registered observers apart.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private IdentifierIdClient client;
    private int clientId;
    private String identifier;

    public IdentifierObserver(IdentifierIdClient client, int clientId, String identifier) {
        // No Handler is passed, so onChange is not posted to any chosen looper thread.
        super(null);
        this.client = client;
        this.clientId = clientId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.handleIdentifierChange(clientId, identifier);
        } else {
            // With no client the change is only logged and dropped.
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
