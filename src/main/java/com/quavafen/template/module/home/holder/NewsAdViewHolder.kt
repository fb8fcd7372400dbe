/*
 * Shows a feed advert inside a list row. refreshAd empties the row's container, and loadAd builds
 * an AdWorker that renders into it through NewsFeedRender. Loading is asynchronous: the worker is
 * shown from its loaded callback, and failures are only logged. The holder keeps at most one
 * worker, destroying the previous one before it creates the next.
 */
package com.quavafen.template.module.home.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.Logger

class NewsAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val adContainer: FrameLayout = itemView.requireViewById(R.id.fl_ad_container)

    /**
     * The worker is held so that the next load can destroy it and the loaded callback can show it.
     */
    private var adWorker: AdWorker? = null

    fun refreshAd(activity: Activity) {
        // Clearing first removes views left by an earlier advert before the new one renders.
        adContainer.removeAllViews()
        loadAd(activity,adContainer)
    }

    private fun loadAd(activity: Activity, container: ViewGroup) {
        val adRequest = SceneAdRequest(TextHelper.lookupText(""))
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(container)

        // The factory ignores its first and last arguments and always builds this row's own
        // render.
        adWorkerParams.setCusStyleRenderFactory { _, context, parent, _ ->
            NewsFeedRender(context, parent)
        }
        adWorker?.destroy()
        adWorker = AdWorker(activity, adRequest, adWorkerParams, object : SimpleAdListener() {

            override fun onAdFailed(error: String?) {
                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + error)
            }

            override fun onAdLoaded() {
                // This reads the field when the callback fires, so after a later refreshAd it
                // shows the newest worker, not necessarily the one that loaded.
                adWorker?.show(activity)
            }
        })

        adWorker?.load()
    }

    /**
     * Fills the news ad layout. The title, description and ad tag are found by id, and the whole
     * container takes clicks. Returning null for the close button, button text, banner image and
     * icon leaves those parts unsupplied.
     */
    private class NewsFeedRender(context: Context, adContainer: ViewGroup) :
        BaseFeedRender(context, adContainer) {

        override fun getCloseBtn(): View? {
            return null
        }

        override fun getAdTitleTV(): TextView? {
            return mAdContainer.findViewById(R.id.tv_title)
        }

        override fun getDesTV(): TextView? {
            return mAdContainer.findViewById(R.id.tv_sub_title)
        }

        override fun getBtnTV(): TextView? {
            return null
        }

        override fun getAdTagIV(): ImageView? {
            return mAdContainer.findViewById(R.id.iv_ad_tag)
        }

        override fun getBannerIV(): ImageView? {
            return null
        }

        override fun getIconIV(): ImageView? {
            return null
        }

        override fun getClickView(): View {
            return mAdContainer
        }

        override fun getAdContainerLayout(): Int {
            return R.layout.layout_news_ad
        }

        override fun getBannerContainer(): ViewGroup? {
            return mAdContainer.findViewById(R.id.advanced_view_container)
        }

        override fun initBannerRender() {
            setBannerRender(AdvancedBannerRender(bannerContainer))
        }
    }
}
