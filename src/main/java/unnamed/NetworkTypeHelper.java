/*
 * Turns the current network type reported by NetworkUtils into a display text, with one looked-up
 * string per type.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.template.TextHelper;

public class NetworkTypeHelper {

    public static String getNetworkTypeName(Context context) {
        // The type is read again on each call; any type without its own case takes the default
        // text.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                return TextHelper.lookupText("");
            case NETWORK_WIFI:
                return TextHelper.lookupText("");
            case NETWORK_4G:
                return TextHelper.lookupText("");
            case NETWORK_3G:
                return TextHelper.lookupText("");
            case NETWORK_2G:
                return TextHelper.lookupText("");
            case NETWORK_UNKNOWN:
                return TextHelper.lookupText("");
            case NETWORK_NO:
                return TextHelper.lookupText("");
            default:
                return TextHelper.lookupText("");
        }
    }
}
