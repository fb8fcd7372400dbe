/*
 * Feeds a RecyclerView a plain list of MemeBean rows with no header, so adapter positions match
 * list indexes directly. Every position reports the single meme view type, and onCreateViewHolder
 * inflates the meme layout for it. onBindViewHolder passes the bean at that index and the stored
 * listener to the holder. setData replaces the list, appendData adds to its end and clear empties
 * it, and each is followed by a full redraw.
 */
package com.quavafen.template.module.glass.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.glass.holder.GlassMemeViewHolder
import com.tools.base.bean.MemeBean
import unnamed.EventCallback

class MemeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: EventCallback<in Int, in String, Unit>? = null
    /**
     * Unlike the header adapters, this list starts empty, so getItemCount is 0 until data arrives.
     */
    private val items = mutableListOf<MemeBean>()

    companion object {
        private const val VIEW_TYPE_MEME = 2
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(list: List<MemeBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GlassMemeViewHolder -> holder.bind(items[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            VIEW_TYPE_MEME -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycle_item_tool_meme, parent, false)
                GlassMemeViewHolder(view)
            }

            // 处理未知类型：抛出异常
            else -> throw Exception(TextHelper.getDiy("")  + viewType)
        }
    }

    fun getListener(): EventCallback<Int, String, Unit>? {
        return listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<MemeBean>) {
        items.clear()
        items.addAll(info)
        notifyDataSetChanged()
    }

    fun setListener(listener: EventCallback<in Int, in String, Unit>?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_MEME
    }
}
