/*
 * Declares string key constants, each resolved once through TextHelper.lookupText when the
 * interface is first initialized, plus a nested group of extra keys.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface AdKeys {
    String KEY_A =TextHelper.lookupText( "");
    String KEY_B=TextHelper.lookupText("");
    String KEY_C=TextHelper.lookupText("");
    String KEY_D=TextHelper.lookupText("");

    interface ExtraKeys {
        String KEY_A=TextHelper.lookupText("");
        String KEY_B=TextHelper.lookupText("");
        String KEY_C=TextHelper.lookupText("");
    }
}
