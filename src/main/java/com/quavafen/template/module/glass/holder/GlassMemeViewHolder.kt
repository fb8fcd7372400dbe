/*
 * Shows one meme image in a list row, with save and share actions. bind loads the bean's source
 * URL into the image view through Glide with rounded corners. It also wires both action areas to
 * report back through the optional callback with an action code and that URL. Save sends 2 and
 * share sends 1, and each click is then passed to Sensors auto-tracking.
 */
package com.quavafen.template.module.glass.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.tools.base.bean.MemeBean
import com.obraren.weather.util.DimenUtil

import unnamed.EventCallback

class GlassMemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	private val memeImage: ImageView = ViewCompat.requireViewById(itemView, R.id.iv_weather_report)
	private val saveLayout: LinearLayout = ViewCompat.requireViewById(itemView, R.id.ll_save)
	private val shareLayout: LinearLayout = ViewCompat.requireViewById(itemView, R.id.ll_share)

	fun bind(bean: MemeBean, callback: EventCallback<Int, String, Unit>?) {
		// A bean without a source URL leaves the row untouched, so a recycled holder keeps the
		// image and listeners from its earlier bind.
		if (TextUtils.isEmpty(bean.sourceUrl)) {
			return
		}
		// 先处理content为空
		if (TextUtils.isEmpty("")) {
			shareLayout.visibility = View.GONE
		}
		// 处理图片
		if (bean.sourceUrl.isNotEmpty()) {
			Glide.with(itemView.context)
					.load(bean.sourceUrl)
					.apply(RequestOptions.bitmapTransform(RoundedCorners(DimenUtil.dpToPx(12))))
					.into(memeImage)
			saveLayout?.setOnClickListener {
				onSaveClick(callback, bean, it)
			}
			shareLayout?.setOnClickListener {
				onShareClick(callback, bean, it)
			}
		}
	}

	@SensorsDataInstrumented
	private fun onSaveClick(callback: EventCallback<Int, String, Unit>?, bean: MemeBean, view: View) {
		// With a null callback, a tap is only tracked and no save or share action runs.
		callback?.invoke(2, bean.sourceUrl)
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	@SensorsDataInstrumented
	private fun onShareClick(callback: EventCallback<Int, String, Unit>?, bean: MemeBean, view: View) {
		callback?.invoke(1, bean.sourceUrl)
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
