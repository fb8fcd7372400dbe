/*
 * Binds a list row that has two states. updateExpandState sets the label size, the text and the
 * icon for a given state, and bind applies that state and wires the row's click to the caller's
 * callback. The holder keeps no state of its own, so the caller must bind again or call
 * updateExpandState to change what is shown after a click.
 */
package com.quavafen.template.module.home.holder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.tools.base.function.fontscale.FontScaleManager
import com.obraren.weather.util.DimenUtil
import unnamed.Producer

class ExpendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val contentView: TextView = itemView.requireViewById(R.id.tv_content)
    private val iconView: ImageView = itemView.requireViewById(R.id.iv_icon)

    fun updateExpandState(isExpand: Boolean){
        //字体大小乘以字体缩放系数
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dpToPx(16) * FontScaleManager.getFontScale())

        if (isExpand){
            contentView.text = TextHelper.lookupText("")
            iconView.setImageResource(R.drawable.icon_hot_word_unexpend)
        }else{
            contentView.text = TextHelper.lookupText("")
            iconView.setImageResource(R.drawable.icon_hot_word_expend)
        }
    }

    fun bind(isExpand: Boolean,onClick: Producer<Unit>) {
        updateExpandState(isExpand)

        // setOnClickListener replaces any listener from an earlier bind, so a recycled row only
        // runs the newest callback.
        itemView.setOnClickListener {
            onClick.invoke()
        }
    }
}
