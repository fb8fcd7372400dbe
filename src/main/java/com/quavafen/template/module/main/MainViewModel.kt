/*
 * Holds an ad worker in a ViewModel, which destroys it in onCleared. loadAd returns early when the
 * ad switch is off. Otherwise it builds an AdWorker that renders into container, keeps it in
 * adWorker and loads it. The listener shows the ad once it has loaded and calls onClose when the
 * ad is closed.
 */
package com.quavafen.template.module.main

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.quavafen.template.TextHelper
import unnamed.AdSwitchUtils

class MainViewModel : ViewModel() {

    private var adWorker: AdWorker? = null

    /** Loads the ad into [container]; [onClose] runs when the ad is closed. */
    fun loadAd(activity: Activity, container: ViewGroup, onClose: () -> Unit) {
        if (!AdSwitchUtils.isAdEnabled()) {
            return
        }
        val worker = AdWorker(activity, SceneAdRequest(TextHelper.lookupText("")),
            AdWorkerParams().apply { setBannerContainer(container) },
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    adWorker?.show(activity)
                }

                override fun onAdClosed() {
                    onClose()
                }
            })
        // Assigned before load(), since onAdLoaded shows the ad through this field.
        adWorker = worker
        worker.load()
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }
}
