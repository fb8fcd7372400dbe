/*
 * Passes the text straight to TextHelper.lookupText and returns its result.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public class StringResolver {
    public static String resolve(String text) {
        return TextHelper.lookupText(text);
    }
}
