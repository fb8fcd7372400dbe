/*
 * Row holder whose click listener, once bindClickListener runs, calls
 * SensorsTracker.trackAlmanacEntry and then navigates with ARouter to a path from TextHelper.
 */
package com.quavafen.template.module.tool.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.template.TextHelper
import unnamed.SensorsTracker

class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    fun bindClickListener() {
        // setOnClickListener replaces any earlier listener, so rebinding never stacks handlers.
        itemView.setOnClickListener { view -> openCalendar(view) }
    }
    
    companion object {
        // 打开日历
        private fun openCalendar(view: View) {
            SensorsTracker.trackAlmanacEntry(TextHelper.lookupText(""),TextHelper.lookupText(""))
            ARouter.getInstance().build(TextHelper.lookupText("")).navigation()
        }
    }
}
