/*
 * Adds per-code-id operations to AdLoaderPool for storing, taking and dropping loaders. ADS_KEY is
 * resolved once, when the interface is initialised.
 */
package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface HighEcpmLoaderPool extends AdLoaderPool {
    String ADS_KEY = TextHelper.lookupText("");

    void addLoader(String codeId, AdLoader adLoader);

    void evictLoader(String codeId, AdLoader adLoader);

    AdLoader getLoader(String codeId);

    AdLoader peekLoader(String codeId);

    void removeLoader(String codeId);

    boolean hasLoader(String codeId);
}
