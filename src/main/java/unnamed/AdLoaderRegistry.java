/*
 * Declares a store of AdLoader instances keyed by a variant string. It offers get, peek, put,
 * remove, a presence check, eviction of one given loader, and a compatibility test between a
 * current variant and a destination variant id.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdLoaderRegistry extends AdLoaderPool {

    String DEFAULT_KEY = com.quavafen.template.TextHelper.lookupText("");

    AdLoader getLoader(String variant);

    AdLoader peekLoader(String variant);

    void putLoader(String variant, AdLoader loader);

    void removeLoader(String variant);

    boolean hasLoader(String variant);

    void evictLoader(String variant, AdLoader loader);

    boolean isCompatible(String currentVariant, String destinationVariantId);

}
