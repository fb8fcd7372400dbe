package unnamed;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface HighEcpmLoaderPool extends AdLoaderPool {
    String ADS_KEY = TextHelper.lookupText("");

    void addLoader(String str, AdLoader adLoader);

    void evictLoader(String str, AdLoader adLoader);

    AdLoader getLoader(String str);

    AdLoader peekLoader(String str);

    void removeLoader(String str);

    boolean hasLoader(String str);
}
