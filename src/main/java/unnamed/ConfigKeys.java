/*
 * Holds four shared String constants, each resolved once through TextHelper.lookupText when the
 * interface is initialized.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface ConfigKeys {
    String KEY_PRIMARY = TextHelper.lookupText("");
    String KEY_SECONDARY = TextHelper.lookupText("");
    String KEY_TERTIARY = TextHelper.lookupText("");
    String KEY_QUATERNARY = TextHelper.lookupText("");
}
