/*
 * Single factory method that returns a new FileDownloaderPluginTask, typed as LoadCallback, for
 * the plugin bean and the non-null target path.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginFactory {

    public static LoadCallback createPlugin(Context context, PluginListBean pluginBean, @NonNull String filePath) {
        return new FileDownloaderPluginTask(context, pluginBean, filePath);
    }
}
