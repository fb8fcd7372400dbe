/*
 * Keeps a lazily created singleton that maps audio URLs to MediaPlayer objects being prepared in
 * the background. load creates a player, sets its audio attributes and data source, starts
 * prepareAsync, stores it by URL and schedules a ReleaseTask. After five minutes on the UI thread
 * that task releases whatever player is still under the URL. takePlayer removes the entry and
 * hands the player to the caller, so the later ReleaseTask finds nothing to release. Disk caching
 * and download pause and resume are delegated to DownloadManager2, keyed by URL.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * MediaPlayer 缓存管理器
 */
public class MediaPlayerCache {

    /**
     * Created by the first getInstance call; the Context of any later call is ignored.
     */
    private static MediaPlayerCache instance;
    private File cacheDir;
    /**
     * Keyed by URL. Entries leave only through release, takePlayer or a ReleaseTask.
     */
    private Map<String, MediaPlayer> players;

    public static final String CACHE_FOLDER = TextHelper.lookupText("");
    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    public static final int TIMEOUT_MS = 5 * 60 * 1000;

    private MediaPlayerCache(Context context) {
        // The directory sits under the app cache dir, with a name that comes from a looked-up
        // text.
        cacheDir = new File(context.getCacheDir().getAbsolutePath(), TextHelper.lookupText(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public static MediaPlayerCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        return instance;
    }

    /**
     * 预下载音频文件到缓存
     *
     * @param url 音频 URL
     */
    public void preload(String url) {
        LogUtils.logi(null, TextHelper.lookupText("") + url);
        String cacheFileName = DownloadManager2.buildCacheFileName(url);
        // Downloads under a file name derived from the URL; progress updates are ignored.
        DownloadManager2.startDownload(url, cacheFileName, (progress) -> {
        });
    }

    public void release(String key) {
        // Removing before releasing means a second call for the same key does nothing.
        MediaPlayer player = players.remove(key);
        if (player != null) {
            player.release();
        }
    }

    /**
     * 获取音频对应的缓存文件路径
     *
     * @param url 音频 URL
     * @return 缓存文件路径
     */
    public String getCachePath(String url) {
        return DownloadManager2.getCacheFilePath(url);
    }

    /**
     * 检查 URL 对应的 MediaPlayer 是否已在内存中缓存
     * @param url 音频 URL
     * @return true 表示已缓存
     */
    public boolean isCached(String url) {
        return players.containsKey(url);
    }

    /**
     * 检查 URL 对应的缓存文件是否存在且可读
     * @param url 音频 URL
     * @return true 表示磁盘上已存在缓存文件
     */
    public boolean isCachedOnDisk(String url) {
        String cachePath = DownloadManager2.getCacheFilePath(url);
        File cacheFile = new File(cachePath);
        return cacheFile.exists() && cacheFile.canRead();
    }

    /**
     * 暂停所有下载
     */
    public void pauseAllDownloads() {
        LogUtils.logw(null, TextHelper.lookupText(""));
        DownloadManager2.pauseAll();
    }

    /**
     * Returns null when nothing is held for the URL. Once taken, the caller owns the player and
     * must release it.
     */
    public MediaPlayer takePlayer(String url) {
        if (players.containsKey(url)) {
            return players.remove(url);
        }
        return null;
    }

    public void load(Context context, String url) {
        MediaPlayer player = new BufferedMediaPlayer();

        // AudioAttributes needs API 21 (Lollipop); older devices fall back to the music stream
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder ab = new AudioAttributes.Builder();
            ab.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(ab.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // "prepared" here only means the data source was accepted. Real preparation finishes
        // later, asynchronously.
        boolean prepared = false;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, TextHelper.lookupText("") + uri);
            player.setDataSource(context, uri);
            prepared = true;
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }

        if (prepared) {
            player.prepareAsync();
            // A player already held for the same URL is replaced in the map.
            players.put(url, player);
            ThreadUtils.runInUIThreadDelayed(new ReleaseTask(url), TIMEOUT_MS);
        }
    }

    /**
     * 恢复所有下载
     */
    public void resumeAllDownloads() {
        LogUtils.logw(null, TextHelper.lookupText(""));
        DownloadManager2.resumeAll();
    }

    /**
     * Holds only the URL key, so it releases whatever player is mapped to that URL when it runs.
     */
    private final class ReleaseTask implements Runnable {

        private final String key;

        public ReleaseTask(String key) {
            this.key = key;
            LogUtils.logi(null, TextHelper.lookupText(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, TextHelper.lookupText(""));
            release(key);
        }
    }
}
