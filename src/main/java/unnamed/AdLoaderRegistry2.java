package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderRegistry2 {

    void registerLoader(String platform, AdLoader loader);

    void setFallback(String platform, AdLoaderRegistry2 loader);

    Set<CachedLoader> getAdSources(String positionId);

    AdLoader getLoader(String platform, String adId);
}
