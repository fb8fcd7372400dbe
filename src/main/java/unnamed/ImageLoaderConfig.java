/*
 * Configures the Universal Image Loader singleton with an unlimited disk cache under the SDK image
 * cache path. Cache file names keep the URI's last path segment when it has a suffix. The
 * downloader turns network IOExceptions into a null stream. A shared display option caches on both
 * disk and memory. initImageLoader must run before ImageLoader is used.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.common.Constants.Paths;
import com.obraren.sceneadsdk.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderConfig {

    /**
     * Built once at class load; getDisplayOptions always returns this same instance.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .build();

    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    /**
     * True only when both looked-up permissions are granted for the BaseApplicationProxy context.
     */
    private static boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                TextHelper.lookupText("")) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                TextHelper.lookupText("")) == PackageManager.PERMISSION_GRANTED;
    }

	/**
	 * 初始化图片加载组件
	 */
	public static void initImageLoader(Context context) {
		/* 缓存文件名在最后一段路径带后缀时把该段拼接到末尾 */
        String cachePath = Paths.IMAGE_CACHE_PATH;
        File cacheDir = new File(cachePath);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir, null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        String ret;
                        // Null and empty URIs all map to one fixed name, so they share a single
                        // cache file.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            ret = TextHelper.lookupText("");
                        } else {
                            Uri uri = Uri.parse(imageUri);
                            String end = uri.getLastPathSegment(); //获取最后一段路径
                            if (end == null) {
                                ret = super.generate(imageUri) + TextHelper.lookupText(""); //不存在
                            } else {
                                // The whole last segment is appended, not just the suffix, and
                                // only when getFileSuffix returns something other than the segment
                                // itself. For .../photo.jpg the name becomes hash, fixed text,
                                // then photo.jpg, if the suffix differs from "photo.jpg". A
                                // segment whose suffix is null or equal to the segment gets only
                                // hash plus fixed text.
                                String suffix = FileUtils.getFileSuffix(end);
                                if (suffix == null || suffix.equals(end)) {
                                    ret = super.generate(imageUri) + TextHelper.lookupText(""); //不拼接后缀
                                } else {
                                    ret = super.generate(imageUri) + TextHelper.lookupText("") + end; //拼接
                                }
                            }
                        }
                        return ret;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        try {
                            return super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            return null;
                        }
                    }
                })
                .build());
        // Ensures the cache directory exists for the disk cache configured above.
        FileUtils.prepareDir(cachePath);
	}
}
