package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderPool {

    void registerLoader(String platform, AdLoader loader);

    void transferLoaders(String platform, AdLoaderPool loader);

    Set<CachedLoader> getLoaderSet(String positionId);

    AdLoader getLoader(String platform, String adId);
}
