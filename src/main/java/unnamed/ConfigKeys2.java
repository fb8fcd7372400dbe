/*
 * Holds eleven configuration key strings, each resolved once through TextHelper.lookupText when
 * the interface is first loaded, so every reader shares one value per key.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface ConfigKeys2 {
    String KEY_A = TextHelper.lookupText("");
    String KEY_B = TextHelper.lookupText("");
    String KEY_C = TextHelper.lookupText("");
    String KEY_D = TextHelper.lookupText("");
    String KEY_E = TextHelper.lookupText("");
    String KEY_F = TextHelper.lookupText("");
    String KEY_G = TextHelper.lookupText("");
    String KEY_H = TextHelper.lookupText("");
    String KEY_I = TextHelper.lookupText("");
    String KEY_J = TextHelper.lookupText("");
    String KEY_K = TextHelper.lookupText("");
}
