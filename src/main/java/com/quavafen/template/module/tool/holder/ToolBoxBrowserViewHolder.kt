/*
 * Holder for a row inflated from recycle_item_tool_box_brower. Once bindClickListener has run,
 * each tap calls SensorsTracker.trackBrowserSearchCk and then ExtActions.open, both with values
 * from TextHelper. Tracking always runs before the open call, and the handler takes nothing from
 * the view it receives.
 */
package com.quavafen.template.module.tool.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.tools.base.utils.ext.ExtActions
import unnamed.SensorsTracker

class ToolBoxBrowserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    fun bindClickListener() {
        // Called from onBindViewHolder on every bind; setOnClickListener replaces the earlier
        // listener, so taps fire once.
        itemView.setOnClickListener { view -> openBrowser(view) }
    }
    
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): ToolBoxBrowserViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.recycle_item_tool_box_brower, parent, false
            )
            return ToolBoxBrowserViewHolder(view)
        }
        
        // 打开浏览器
        private fun openBrowser(view: View) {

            SensorsTracker.trackBrowserSearchCk(TextHelper.lookupText("") )
            ExtActions.open(TextHelper.lookupText(""))
        }
    }
}
