/*
 * Path constants. The image cache path is read from the application's cache directory when Paths
 * is first loaded.
 */
package com.obraren.sceneadsdk.base.common;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;

public final class Constants {

    public static final class Paths {
        /** 图片缓存目录：应用的缓存目录 */
        public static final String IMAGE_CACHE_PATH = BaseApplicationProxy.getContext().getCacheDir().getPath();
    }
}
