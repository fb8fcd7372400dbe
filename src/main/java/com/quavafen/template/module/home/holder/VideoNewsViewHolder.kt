/*
 * Binds one video news item into a RecyclerView row: create inflates the row and the constructor
 * finds its four views once. bind fills the title and an "author updateTime" line, sized by
 * FontScaleManager. It shows the thumbnail and play icon together only when a thumbnail URL
 * exists. It also sets a click listener that runs the caller's action, sends two SensorsTracker
 * events, then calls the info data's onClick.
 */
package com.quavafen.template.module.home.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.home.ChannelItem
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.utils.ext.gone
import com.tools.base.utils.ext.toText as toSafeString
import com.obraren.weather.util.ContextUtil
import com.obraren.weather.util.DimenUtil

import unnamed.SensorsTracker

class VideoNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws if the inflated layout lacks the id, so a mismatched layout fails
     * when the holder is created rather than in bind.
     */
    private val titleView: TextView = itemView.requireViewById(R.id.tv_news_title)
    private val timeView: TextView = itemView.requireViewById(R.id.tv_release_time)
    private val thumbnailView: ImageView = itemView.requireViewById(R.id.iv_thumbnail)
    private val playView: ImageView = itemView.requireViewById(R.id.iv_video_play)

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): VideoNewsViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycle_item_news_video, parent, false)
            return VideoNewsViewHolder(view)
        }
    }

    fun bind(item: ChannelItem, action: () -> Unit) {
        val infoData = item.infoDataValue ?: return
        titleView.text = infoData.title.trim()
        // Sizes are set in raw pixels so only FontScaleManager's factor applies, not the system
        // font scale: if dpToPx(18) gives 54 and the factor is 1.2, the title is 64.8 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(18).toFloat() * FontScaleManager.getFontScale())
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(14).toFloat() * FontScaleManager.getFontScale())
        timeView.text = "${infoData.author} ${infoData.updateTime}"

        // Both views are set visible again because a recycled row may have had them hidden by the
        // else branch.
        if (infoData.videoThumbImage.isNotEmpty()) {
            thumbnailView.visibility = View.VISIBLE
            playView.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(infoData.videoThumbImage)
                .centerCrop()
                .into(thumbnailView)
        } else {
            thumbnailView.gone()
            playView.gone()
        }

        itemView.setOnClickListener {
            // The caller's action runs before tracking and before infoData.onClick; each bind
            // replaces the previous listener.
            action()
            SensorsTracker.trackInforDetails(
                ContextUtil.getPageName(itemView.context),
                item.channelName.toSafeString(),
                TextHelper.lookupText(""),
                infoData.title,
            )
            SensorsTracker.trackTopSearch(TextHelper.lookupText(""))
            infoData.onClick(itemView)
        }
    }
}
