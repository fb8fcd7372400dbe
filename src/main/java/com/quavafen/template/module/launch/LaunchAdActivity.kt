/*
 * Startup screen that shows a splash ad in binding.startupView before moving on to MainActivity.
 * onCreate sets the layout, then either leaves at once or creates an AdWorker, stores it and loads
 * it. The listener shows the ad once it has loaded, and leaves when loading fails or the ad is
 * closed. goMain can be reached more than once; its isFinishing check makes the later calls do
 * nothing.
 */
package com.quavafen.template.module.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.ActivityLaunchAdBinding
import com.quavafen.template.module.main.MainActivity
import unnamed.AdSwitchUtils

class LaunchAdActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaunchAdBinding
    private var adWorker: AdWorker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!AdSwitchUtils.isAdEnabled()) {
            goMain()
            return
        }
        // the splash ad as LaunchAdManager.loadSplashAd loads it, shown in the startup view
        val worker = AdWorker(this, SceneAdRequest(TextHelper.lookupText("")),
            AdWorkerParams().apply { setBannerContainer(binding.startupView) },
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    adWorker?.show(this@LaunchAdActivity)
                }

                override fun onAdFailed(msg: String?) {
                    goMain()
                }

                override fun onAdClosed() {
                    goMain()
                }
            })
        // Stored before load(), because onAdLoaded reads this field to show the ad.
        adWorker = worker
        worker.load()
    }

    private fun goMain() {
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Destroyed before super, which releases the worker whether or not the ad ever finished.
        adWorker?.destroy()
        super.onDestroy()
    }
}
