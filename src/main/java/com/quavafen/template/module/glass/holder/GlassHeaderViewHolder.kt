/*
 * Binds click handling for a list header row with three tappable views: two lens entry views and a
 * calendar area. Each handler opens an ARouter route built from a TextHelper lookup, then reports
 * the click to Sensors auto-tracking. The two lens views also record a magnifying-lens event
 * before navigating. The views are found when the holder is created, but they get no listeners
 * until bindClickListeners is called, so that call must follow construction.
 */
package com.quavafen.template.module.glass.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.template.R
import com.quavafen.template.TextHelper

import unnamed.SensorsTracker

class GlassHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	/**
	 * requireViewById throws if the id is missing from the inflated layout, so a layout without
	 * all three of these views fails as soon as the holder is created.
	 */
	private val openGlassText = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_open_glass)
	private val openGlassIcon = ViewCompat.requireViewById<ImageView>(itemView, R.id.iv_open_glass)
	private val calendarLayout = ViewCompat.requireViewById<ConstraintLayout>(itemView, R.id.ll_calendar)

	fun bindClickListeners() {
		openGlassText.setOnClickListener { onOpenGlassTextClick(it) }
		openGlassIcon.setOnClickListener { onOpenGlassIconClick(it) }
		calendarLayout.setOnClickListener { onCalendarClick(it) }
	}

	@SensorsDataInstrumented
	private fun onOpenGlassTextClick(view: View) {
		SensorsTracker.trackMagnifyingLens(TextHelper.lookupText(""))
		ARouter.getInstance().build(TextHelper.lookupText("")).navigation()
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	@SensorsDataInstrumented
	private fun onOpenGlassIconClick(view: View) {
		SensorsTracker.trackMagnifyingLens(TextHelper.lookupText(""))
		ARouter.getInstance().build(TextHelper.lookupText("")).navigation()
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	@SensorsDataInstrumented
	private fun onCalendarClick(view: View) {
		ARouter.getInstance().build(TextHelper.lookupText("")).navigation()
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
