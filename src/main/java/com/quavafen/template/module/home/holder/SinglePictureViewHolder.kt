/*
 * Binds a news row with one optional thumbnail from a ChannelItem's info data. The title and the
 * author-and-time line are set and sized by the font scale, and the first image is loaded with
 * Glide when there is one. A click runs the caller's callback, sends two tracking events and then
 * passes the row view to the info data's onClick.
 */
package com.quavafen.template.module.home.holder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.home.ChannelItem
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.utils.ext.toText
import com.obraren.weather.util.ContextUtil
import com.obraren.weather.util.DimenUtil
import unnamed.Producer
import unnamed.SensorsTracker

class SinglePictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.requireViewById(R.id.tv_news_title)
    private val timeView: TextView = itemView.requireViewById(R.id.tv_release_time)
    private val thumbnail: ImageView = itemView.requireViewById(R.id.iv_thumbnail)

    /**
     * This runs once per holder, so the play icon stays hidden across every later bind.
     */
    init {
        //单图不显示视频播放按钮
        itemView.requireViewById<ImageView>(R.id.iv_video_play).visibility = View.GONE
    }

    fun bind(channelItem: ChannelItem,onClick: Producer<Unit>) {
        val infoData = channelItem.infoDataValue?: return
        titleView.text = infoData.title.trim()
        timeView.text = "${infoData.author} ${infoData.updateTime}"

        //字体大小乘以字体缩放系数
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(18) * FontScaleManager.getFontScale())
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(14) * FontScaleManager.getFontScale())

        // Visibility is set in both branches, so a recycled row that showed an image hides the
        // thumbnail when the new item has none.
        if (infoData.images.size > 0){
            thumbnail.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(infoData.images[0])
                .centerCrop()
                .into(thumbnail)
        }else{
            thumbnail.visibility = View.GONE
        }

        itemView.setOnClickListener {
            onClick.invoke()
            // The lookup key for the third argument depends on whether the item has an image.
            SensorsTracker.trackInforDetails(
                ContextUtil.getPageName(itemView.context),
                channelItem.channelName.toText(),
                TextHelper.lookupText(if(infoData.images.size > 0) { "" } else { "" }),
                infoData.title
            )
            SensorsTracker.trackTopSearch(TextHelper.lookupText(""))


            infoData.onClick(itemView)
        }
    }
}
