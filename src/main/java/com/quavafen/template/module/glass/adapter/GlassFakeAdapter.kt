/*
 * Shows a list in which every row is a header view, and one of three header layouts is picked when
 * a holder is created. getItemViewType returns the header type for every position.
 * onCreateViewHolder compares the two companion tags to choose the layout. onBindViewHolder only
 * wires click listeners on the holder. The items list starts with one placeholder MemeBean, and
 * setData adds it back after clearing, so the row count is the number of supplied beans plus one,
 * and bean contents are not bound to any row.
 */
package com.quavafen.template.module.glass.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.glass.holder.GlassHeaderViewHolder
import com.tools.base.bean.MemeBean
import unnamed.EventCallback

class GlassFakeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: EventCallback<in Int, in String, Unit>? = null
    /**
     * Only the size of this list matters here, because each entry yields one header row.
     */
    private val items = mutableListOf<MemeBean>(MemeBean())

    companion object {
        // 视图类型常量
        private const val VIEW_TYPE_HEADER = 1
        private val defaultTag = TextHelper.getDiy("")
        private val fakeTag = TextHelper.getDiy("")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(list: List<MemeBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GlassHeaderViewHolder -> holder.bindClickListeners()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // Branches are tested in order against fakeTag, so the daily layout wins whenever
                // defaultTag equals fakeTag, and the enjoy layout is used otherwise.
                when (fakeTag) {
                    defaultTag -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_daily_fake_glass, parent, false)
                        GlassHeaderViewHolder(view)
                    }

                    fakeTag -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_enjoy_fake_glass, parent, false)
                        GlassHeaderViewHolder(view)
                    }

                    else -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_fake_glass, parent, false)
                        GlassHeaderViewHolder(view)
                    }
                }
            }

            else -> throw Exception(TextHelper.getDiy("") + viewType)
        }
    }

    fun getListener(): EventCallback<Int, String, Unit>? {
        return listener
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<MemeBean>) {
        items.clear()
        items.add(MemeBean())
        items.addAll(info)
        notifyDataSetChanged()
    }

    fun setListener(listener: EventCallback<in Int, in String, Unit>?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Every position maps to the header type, so this adapter's own types never reach the
        // throwing else branch in onCreateViewHolder.
        return VIEW_TYPE_HEADER
    }
}
