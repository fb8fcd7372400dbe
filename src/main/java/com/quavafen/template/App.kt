/*
 * Starts the app's libraries in onCreate. It registers the settings provider, then hands
 * BucketInitializer a config that names MainActivity and takes the server host from resources.
 * Next it sets the public key for EncodeUtils and registers LaunchAdManager for activity lifecycle
 * events. Last, it sets up FileDownloader and turns on lifecycle-driven event flushing.
 */
package com.quavafen.template

import android.app.Application
import com.liulishuo.filedownloader.FileDownloader
import com.obraren.sceneadsdk.encode.EncodeUtils
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.bucket.BucketInitializer
import com.obraren.tool.bucket.IUcenterManager
import com.quavafen.template.module.main.MainActivity
import com.quavafen.template.module.launch.LaunchAdManager
import net.keep.NotificationConfig
import unnamed.ActivityLifecycleMonitor
import unnamed.EventFlushManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Registered before BucketInitializer.init, so the provider is already in place while init
        // runs.
        IUcenterManager.setService(AppSettings)
        // The activity class here is the target LoginRedirectUtils sends users to, and the host is
        // the value NetworkManager.getBaseUrl returns.
        BucketInitializer.init(this, BucketConfig.Builder.create()
            .setActivityClass(MainActivity::class.java)
            .setDebug(TemplateBuildConfig.DEBUG)
            .setHost(getString(R.string.server_host))
            .build())
        EncodeUtils.setPublicKey(getString(R.string.server_public_key))
        ActivityLifecycleMonitor.addListener(LaunchAdManager.getInstance())
        FileDownloader.setup(this)
        EventFlushManager.getInstance(this).registerLifecycleFlush()
    }

    /** The app's settings as the library's config provider reads them. */
    private object AppSettings : IUcenterManager {
        /**
         * Values come from TemplateBuildConfig where it has one and are fixed constants otherwise.
         */
        override fun getHomeActivityClass(): Class<*> = MainActivity::class.java
        override fun getAppId() = TemplateBuildConfig.APPLICATION_ID
        override fun getBaseUrl() = ""
        override fun getServiceClass(): Class<*>? = null
        override fun getNotificationConfig(): NotificationConfig? = null
        override fun getPushKey() = ""
        override fun getSecretKey() = ""
        override fun getTrackingId() = ""
        override fun getActivityClasses(): List<Class<*>> = listOf(MainActivity::class.java)
        override fun getSignature() = ""
        override fun getAdAppId() = ""
        override fun getChannelCode() = ""
        /**
         * Product id and prd id both return the template code as text.
         */
        override fun getProductId() = TemplateBuildConfig.TEMPLATE_CODE.toString()
        override fun getProductAlias() = TemplateBuildConfig.FLAVOR
        override fun getDeviceToken() = ""
        override fun getNetMode() = 0
        override fun getPrdId() = TemplateBuildConfig.TEMPLATE_CODE.toString()
        override fun getAppVersion() = TemplateBuildConfig.VERSION_NAME
        override fun getWxAppId() = ""
        override fun getLogLevel() = 0
        override fun getDebugUrl() = ""
        override fun getSdkVersion() = ""
        override fun getKeyAlias() = ""
        override fun getPackageName() = TemplateBuildConfig.APPLICATION_ID
    }
}
