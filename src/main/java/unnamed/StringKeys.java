/*
 * Groups three preference key strings under a nested interface, each produced by the decoding
 * helper.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface StringKeys {

    interface PrefKeys {
        String KEY_ONE = TextHelper.decode("");
        String KEY_TWO = TextHelper.decode("");
        String KEY_THREE = TextHelper.decode("");
    }

}
