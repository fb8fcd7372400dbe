/*
 * Always returns a new EmptyAdBinder. The hash check and the equals call do not change the result,
 * but a null argument throws on hashCode.
 */
package unnamed;

import com.quavafen.template.TextHelper;

public class ResourceFactory {

	public static AdBinder create(String dummy4dex) {
		if (dummy4dex.hashCode() == 523476144) {
			dummy4dex.equals(TextHelper.lookupText(""));
		}
		return new EmptyAdBinder();
	}

}
