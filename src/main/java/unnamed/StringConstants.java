/*
 * String constants resolved through TextHelper when the interface is initialized, with a nested
 * group of two keys.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public interface StringConstants {
    String label = TextHelper.lookupText("");

    interface NestedStringConstants {
        String keyFirst = TextHelper.lookupText("");
        String keySecond = TextHelper.lookupText("");
    }
}
