/*
 * Binds one ranked hot-search row from a ChannelItem. It sizes the title and the rank by the font
 * scale, colours the rank by position and shows it as a 1-based number. A click runs the caller's
 * callback first and then sends two tracking events built from the title.
 */
package com.quavafen.template.module.home.holder

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.home.ChannelItem
import com.tools.base.function.fontscale.FontScaleManager
import com.tools.base.utils.ext.ExtActions
import com.obraren.weather.util.ContextUtil
import com.obraren.weather.util.DimenUtil
import unnamed.Producer
import unnamed.SensorsTracker

class HotWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.requireViewById(R.id.tv_hot_title)
    private val sortView: TextView = itemView.requireViewById(R.id.tv_sort)

    /**
     * Positions 0, 1 and 2 each get their own colour, and every later position shares one;
     * Color.parseColor throws IllegalArgumentException if the looked-up text is not a colour
     * string.
     */
    private fun getRankColor(index: Int): Int {
        return when (index) {
            0 -> Color.parseColor(TextHelper.lookupText(""))
            1 -> Color.parseColor(TextHelper.lookupText(""))
            2 -> Color.parseColor(TextHelper.lookupText(""))
            else -> Color.parseColor(TextHelper.lookupText(""))
        }
    }

    fun bind(index: Int,channelItem: ChannelItem,onClick: Producer<Unit>) {
        // With no info data, the row keeps whatever an earlier bind set, including its click
        // listener.
        val infoData = channelItem.infoDataValue?: return
        //字体大小乘以字体缩放系数
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(18) * FontScaleManager.getFontScale())

        sortView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(22) * FontScaleManager.getFontScale())
        sortView.setTextColor(getRankColor(index))
        // Index 0 shows "1." and index 9 shows "10.".
        sortView.text = "${index+1}."

        titleView.text = infoData.hotTitle
        // This is built once per bind and captured by the click listener, so it uses the title
        // from the time of binding.
        val sensorsName = TextHelper.lookupText("") + infoData.hotTitle
        itemView.setOnClickListener {
            onClick.invoke()
            SensorsTracker.trackTopSearchDetails(ContextUtil.getPageName(itemView.context),infoData.hotTitle)

            ExtActions.trackEvent(TextHelper.lookupText(""),
                TextHelper.lookupText("") to sensorsName
            )

        }
    }
}
