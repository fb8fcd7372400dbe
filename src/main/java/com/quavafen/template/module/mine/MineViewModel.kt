/*
 * Loads and shows one banner ad for the personal page and keeps the AdWorker alive across
 * configuration changes. loadBannerAd checks the ad switch, builds a request and an AdWorker whose
 * params place the banner in the given container and render it with FeedAdRender, and then starts
 * loading. The listener shows the ad once loading finishes and logs failures. adWorker is the
 * single shared slot: each new load destroys the previous worker, and onCleared destroys the last
 * one.
 */
package com.quavafen.template.module.mine

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.Logger
import unnamed.AdSwitchUtils

class MineViewModel : ViewModel() {

    /**
     * Holds the latest worker so that later loads and onCleared can destroy it.
     */
    private var adWorker: AdWorker? = null

    fun loadBannerAd(activity: Activity, viewContainer: ViewGroup) {
        // With ads switched off, no request or worker is created and adWorker stays as it was.
        if (!AdSwitchUtils.isAdEnabled()) {
            return
        }

        val adRequest = SceneAdRequest(TextHelper.lookupText(""))
        /**
         * 创建AdWorker对象，用于加载广告与广告展示
         */
        val worker = AdWorker(
            activity,
            adRequest,
            AdWorkerParams().apply {
                setBannerContainer(viewContainer)
                //自定义样式渲染
                setCusStyleRenderFactory { type, context, viewContainer, nativeAd ->
                    createAdRender(
                        type,
                        context,
                        viewContainer,
                        nativeAd
                    )
                }
            },
            object : SimpleAdListener() {
                // 加载失败
                override fun onAdFailed(errorMsg: String?) {
                    Logger.log(
                        TextHelper.lookupText(""),
                        TextHelper.lookupText("") + errorMsg
                    )
                }

                //广告加载完毕
                override fun onAdLoaded() {
                    // This reads the adWorker field rather than the local worker, so it shows
                    // whichever worker is stored there when loading finishes.
                    adWorker?.show(activity)
                }
            }
        )
        // 此处进行loadAd操作
        adWorker?.destroy()
        adWorker = worker
        worker.load()
    }

    /**
     * The type and nativeAd arguments are ignored; every call returns a new FeedAdRender for the
     * given context and container.
     */
    private fun createAdRender(
        type: Int,
        context: Context,
        viewContainer: ViewGroup,
        nativeAd: NativeAd<*>?
    ): INativeAdRender {
        return FeedAdRender(context, viewContainer)
    }

    override fun onCleared() {
        super.onCleared()
        //调用AdWorker的destroy方法
        adWorker?.destroy()
    }

    /**
     * Maps the SDK's feed-ad slots onto views in layout_mine_bottom_ad. The title, description and
     * ad tag come from that layout, and the whole container is the click target. The getters that
     * return null leave the icon, close button, button text and banner image without a view.
     */
    private class FeedAdRender(
        mContext: Context,
        mAdContainer: ViewGroup
    ) : BaseFeedRender(mContext, mAdContainer) {
        override fun getAdContainerLayout(): Int {
            return R.layout.layout_mine_bottom_ad
        }

        override fun getBannerContainer(): ViewGroup? {
            return mAdContainer.findViewById<ViewGroup>(R.id.advanced_view_container)
        }

        override fun getIconIV(): ImageView? {
            return null
        }

        override fun getAdTitleTV(): TextView? {
            return mAdContainer.findViewById<TextView>(R.id.tv_author)
        }

        override fun getAdTagIV(): ImageView? {
            return mAdContainer.findViewById<ImageView>(R.id.iv_ad_tag)
        }

        override fun getDesTV(): TextView? {
            return mAdContainer.findViewById<TextView>(R.id.tv_title)
        }

        override fun getCloseBtn(): View? {
            return null
        }


        override fun getClickView(): View {
            return mAdContainer
        }

        override fun getBtnTV(): TextView? {
            return null
        }

        override fun getBannerIV(): ImageView? {
            return null
        }

        /**
         * The banner render draws into the same advanced_view_container that getBannerContainer
         * finds.
         */
        override fun initBannerRender() {
            setBannerRender(
                AdvancedBannerRender(
                    getBannerContainer()
                )
            )
        }
    }
}
