/*
 * Supplies a RecyclerView with a fixed list of four rows (calendar, tips, ad and browser), where
 * each row's view type is its entry in items. onCreateViewHolder maps each view type to a holder.
 * onBindViewHolder then does per-row setup chosen by holder class: the calendar and browser rows
 * get click listeners, and the ad row starts an ad load using the Activity given to the adapter.
 */
package com.quavafen.template.module.tool.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.tool.holder.CalendarViewHolder
import com.quavafen.template.module.tool.holder.TipsViewHolder
import com.quavafen.template.module.tool.holder.ToolBoxAdViewHolder
import com.quavafen.template.module.tool.holder.ToolBoxBrowserViewHolder

class ToolBoxAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val TYPE_CALENDAR = 1
        private const val TYPE_TIPS = 2
        private const val TYPE_AD = 3
        private const val TYPE_BROWSER = 4
    }

    // View types of the items shown, in display order
    private val items: List<Int> = listOf(TYPE_CALENDAR, TYPE_TIPS, TYPE_AD, TYPE_BROWSER)
    
    override fun getItemCount(): Int = items.size
    
    /**
     * Position indexes items directly, so position 2 yields TYPE_AD (3); positions run 0..3.
     */
    override fun getItemViewType(position: Int): Int = items[position]
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // TipsViewHolder has no branch and gets no binding. Every rebind, for example after
        // scrolling back, sets the listeners again and starts a new ad load.
        when (holder) {
            is CalendarViewHolder -> holder.bindClickListener()
            is ToolBoxAdViewHolder -> holder.bindAd(activity)
            is ToolBoxBrowserViewHolder -> holder.bindClickListener()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch is reached only if items holds a value with no branch here.
        return when (viewType) {
            TYPE_CALENDAR -> {
                // attachToRoot is false because RecyclerView attaches item views itself; parent is
                // passed only for layout params.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_tool_box_calendar, parent, false
                )
                CalendarViewHolder(view)
            }
            TYPE_TIPS -> TipsViewHolder.create(parent)
            TYPE_AD -> ToolBoxAdViewHolder.create(parent)
            TYPE_BROWSER -> ToolBoxBrowserViewHolder.create(parent)
            else -> throw Exception(TextHelper.lookupText("") + viewType)
        }
    }
}
