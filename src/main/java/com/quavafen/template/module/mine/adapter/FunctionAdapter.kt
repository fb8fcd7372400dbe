/*
 * Shows a list of function entries in a RecyclerView, each row an icon and a title from one item
 * layout. setData replaces the whole list and redraws every row, while setItemClickListener stores
 * one callback that each row hands its item's id to on a tap, after which the tap is also recorded
 * for analytics. The listener is read when a row is bound, so rows already on screen keep whatever
 * listener was set when they were last bound.
 */
package com.quavafen.template.module.mine.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.template.R
import unnamed.Callback2

class FunctionAdapter :
    RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {

    /**
     * Stays null until setItemClickListener is called; rows bound before that do nothing but
     * record the tap.
     */
    private var itemClickListener: Callback2<Int, Unit>? = null

    private val items = mutableListOf<FunctionItem>()

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int) = FunctionViewHolder(
        LayoutInflater.from(group.context).inflate(
            R.layout.recycle_item_function, group, false
        )
    )

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    fun setItemClickListener(listener: Callback2<Int, Unit>) {
        this.itemClickListener = listener
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<FunctionItem>) {
        // The adapter keeps its own list, so later changes to the caller's list don't show until
        // setData is called again.
        items.clear()
        items.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * id is the value handed to the click callback, iconId a drawable resource and title the text
     * shown.
     */
    data class FunctionItem(
        val id: Int,
        val iconId: Int,
        val title: String
    )

    class FunctionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById fails when the holder is created if the item layout lacks these views.
         */
        private val icon = itemView.requireViewById<ImageView>(R.id.iv_icon)
        private val title = itemView.requireViewById<TextView>(R.id.tv_title)

        fun bind(item: FunctionItem, listener: Callback2<Int, Unit>?) {
            icon.setImageResource(item.iconId)
            title.text = item.title

            // Each bind replaces the row's click listener, so a recycled row reports the id of the
            // item it now shows.
            itemView.setOnClickListener { view ->
                listener?.invoke(item.id)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
