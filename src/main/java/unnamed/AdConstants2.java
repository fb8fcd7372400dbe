/*
 * Holds two shared string keys, each read from TextHelper at class load.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface AdConstants2 {
    String KEY_NAME = TextHelper.lookupText("");
    String KEY_VALUE = TextHelper.lookupText("");
}
