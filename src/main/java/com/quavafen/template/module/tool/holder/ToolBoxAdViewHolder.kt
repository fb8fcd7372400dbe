/*
 * Holder for a row that loads an ad into a FrameLayout on every bind and shows it once loading
 * succeeds. bindAd clears the container and calls loadAd. loadAd builds the request and params,
 * destroys the previous AdWorker, creates a new one whose listener shows the ad on load, and
 * starts loading. AdFeedRender supplies the custom ad layout and maps the SDK's view slots to
 * views in it.
 */
package com.quavafen.template.module.tool.holder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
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

class ToolBoxAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    /**
     * requireViewById throws if the inflated layout lacks fl_ad_container, so a layout mismatch
     * fails when the holder is constructed.
     */
    private val adContainer:FrameLayout = itemView.requireViewById(R.id.fl_ad_container)

    /**
     * Kept across binds so the next load can destroy the old worker; stays null until the first
     * bind.
     */
    private var adWorker: AdWorker? = null

    fun bindAd(activity: Activity) {

        // A recycled holder still has the previous bind's ad views; clearing them stops ads
        // stacking in the container.
        adContainer.removeAllViews()

        loadAd(activity, adContainer)
    }

    private fun loadAd(activity: Activity, container: ViewGroup) {
        val requestInfo = SceneAdRequest(TextHelper.lookupText(""))
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(container)
        // The factory ignores type and nativeAd and always builds an AdFeedRender for the given
        // context and group.
        adWorkerParams.setCusStyleRenderFactory { type, context, viewGroup, nativeAd -> AdFeedRender(context, viewGroup) }
        // Releases the worker from an earlier bind before replacing it; skipped on the first bind
        // while the field is null.
        adWorker?.destroy()
        adWorker = AdWorker(activity, requestInfo, adWorkerParams, object: SimpleAdListener() {
            override fun onAdLoaded() {
                adWorker?.show(activity)
            }
            override fun onAdFailed(errorMsg: String?) {
                // Failure is only logged, so the row stays with an empty container until the next
                // bind.
                Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + errorMsg)
            }
        })
        adWorker?.load()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): ToolBoxAdViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.recycle_item_tool_box_ad, parent, false
            )
            return ToolBoxAdViewHolder(view)
        }

    }

    /**
     * Getters returning null tell the base render that layout_mine_bottom_ad has no such view; the
     * others look views up inside mAdContainer.
     */
    private class AdFeedRender : BaseFeedRender {

        constructor(
            context: Context,
            viewGroup: ViewGroup
        ) : super(context, viewGroup) {

        }

        override fun getCloseBtn(): View? {
            return null
        }

        override fun getBannerIV(): ImageView? {
            return null
        }

        override fun getAdTitleTV(): TextView? {
            return mAdContainer.findViewById(R.id.tv_author)
        }

        override fun getBannerContainer(): ViewGroup? {
            return mAdContainer.findViewById(R.id.advanced_view_container)
        }

        override fun getBtnTV(): TextView? {
            return null
        }

        /**
         * The whole ad container is the click target rather than a single button.
         */
        override fun getClickView(): View {
            return mAdContainer
        }

        override fun getAdTagIV(): ImageView? {
            return mAdContainer.findViewById(R.id.iv_ad_tag)
        }

        override fun getAdContainerLayout(): Int {
            return R.layout.layout_mine_bottom_ad

        }

        override fun getIconIV(): ImageView? {
            return null
        }

        override fun getDesTV(): TextView? {
            return mAdContainer.findViewById(R.id.tv_title)
        }

        /**
         * The banner render is built on the view that getBannerContainer finds, so
         * advanced_view_container must exist in the ad layout.
         */
        override fun initBannerRender() {
            setBannerRender(AdvancedBannerRender(getBannerContainer()))
        }

    }

}
