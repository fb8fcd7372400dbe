/*
 * Feeds a RecyclerView a list whose first row is a header and whose other rows show MemeBean
 * entries. The items list keeps a placeholder MemeBean at index 0 so that positions line up.
 * getItemViewType maps position 0 to the header type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then either wires header clicks or binds the bean at that same index
 * with the stored listener. setData and appendData change the list and redraw every row.
 */
package com.quavafen.template.module.glass.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.glass.holder.GlassHeaderViewHolder
import com.quavafen.template.module.glass.holder.GlassMemeViewHolder
import com.tools.base.bean.MemeBean
import unnamed.EventCallback

class GlassAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 only reserves the header row, and real beans start at index 1; for example, setData
     * with three beans gives an item count of 4.
     */
    private val items = mutableListOf<MemeBean>(MemeBean())
    private var listener: EventCallback<in Int, in String, Unit>? = null

    companion object {
        // 视图类型常量
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_MEME = 2
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(list: List<MemeBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row ignores items[0], while meme rows receive items[position] and whatever
        // listener is set when the row is bound.
        when (holder) {
            is GlassHeaderViewHolder -> holder.bindClickListeners()
            is GlassMemeViewHolder -> holder.bind(items[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycle_item_tool_header, parent, false)
                GlassHeaderViewHolder(view)
            }

            VIEW_TYPE_MEME -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycle_item_tool_meme, parent, false)
                GlassMemeViewHolder(view)
            }

            // 处理未知类型：抛出异常
            else -> throw Exception(TextHelper.getDiy("") + viewType)
        }
    }

    fun getListener(): EventCallback<Int, String, Unit>? {
        return listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<MemeBean>) {
        items.clear()
        // The header placeholder is added back after clearing because position 0 is always
        // rendered as the header.
        items.add(MemeBean())
        items.addAll(info)
        notifyDataSetChanged()
    }

    fun setListener(listener: EventCallback<in Int, in String, Unit>?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_MEME
        }
    }
}
