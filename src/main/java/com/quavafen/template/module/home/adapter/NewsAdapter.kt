/*
 * Backs a RecyclerView feed that mixes news items, hot-word rows, a single expand/collapse row and
 * ad placeholders in one list. All of these live in visibleItems, and the item's position in that
 * list is its adapter position. Special rows are told apart only by comparing channelName against
 * the tag values. setData starts a new feed and appendNews adds to it, and both insert ad rows
 * when ads are enabled. setCollapsibleData and the expand row's click handler rebuild the hot-word
 * block at the top of the list.
 */
package com.quavafen.template.module.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.module.home.ChannelItem
import com.quavafen.template.module.home.holder.ExpendViewHolder
import com.quavafen.template.module.home.holder.HotWordViewHolder
import com.quavafen.template.module.home.holder.MultiplePictureViewHolder
import com.quavafen.template.module.home.holder.NewsAdViewHolder
import com.quavafen.template.module.home.holder.SinglePictureViewHolder
import com.quavafen.template.module.home.holder.VideoNewsViewHolder
import com.obraren.content.info.InfoType
import unnamed.AdSwitchUtils
import unnamed.Producer
import unnamed.SensorsTracker

/**
 * clickListener is passed to every content holder, and the expand row also invokes it after each
 * toggle.
 */
class NewsAdapter(val activity: Activity, val clickListener: Producer<Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_VIDEO = 1
        private const val VIEW_TYPE_SINGLE_PICTURE = 2
        private const val VIEW_TYPE_MULTIPLE_PICTURE = 3
        private const val VIEW_TYPE_AD = 4
        private const val VIEW_TYPE_HOT_WORD = 5
        private const val VIEW_TYPE_EXPAND = 6

        /**
         * Sets how many feed rows come after the hot-word and expand rows before the first ad is
         * placed.
         */
        private const val FIXED_ITEM_COUNT = 6
        /**
         * After the last existing ad, appendNews places another ad after every run of this many
         * rows.
         */
        private const val AD_INTERVAL = 12

        /**
         * Rows are classified by equality with these tags, so any ChannelItem whose channelName
         * matches one of them is treated as that kind of special row.
         */
        private val AD_ITEM_TAG = TextHelper.lookupText("")
        private val EXPAND_ITEM_TAG = TextHelper.lookupText("")

        @JvmField
        val HOT_WORD_ITEM_TAG = TextHelper.lookupText("")
    }

    // 展开状态
    private var expanded = false

    // 当前显示的
    private val visibleItems = mutableListOf<ChannelItem>()

    // 完整的热词列表，收起状态时只显示其中一部分
    private val allItems = mutableListOf<ChannelItem>()

    /**
     * Every call rescans the whole list, so leftover rows from earlier appends are counted toward
     * the next ad.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendNews(list: List<ChannelItem>) {
        visibleItems.addAll(list)

        // The hot-word and expand rows above the feed move the first ad down by their number. For
        // example, 3 hot words plus the expand row give 4 + 6 = 10.
        var fixedItemCount = 0
        visibleItems.forEach {
            if (it.channelName == HOT_WORD_ITEM_TAG || it.channelName == EXPAND_ITEM_TAG) {
                fixedItemCount++
            }
        }
        fixedItemCount += FIXED_ITEM_COUNT

        // If the list ends exactly at fixedItemCount, the ad is appended at the end. If there are
        // more rows, an ad is inserted at that index unless one is already there, which is the
        // case after setData.
        if (AdSwitchUtils.isAdEnabled()) {
            // 插入顶部的广告位， 如果没有数据，插入固定数量之后的位置，如果有数据，插入在数量最前面
            if (visibleItems.size == fixedItemCount) {
                visibleItems.add(fixedItemCount, ChannelItem(AD_ITEM_TAG, null))
            }
            if (visibleItems.size >= fixedItemCount + 1) {
                if (visibleItems[fixedItemCount].channelName != AD_ITEM_TAG) {
                    visibleItems.add(fixedItemCount, ChannelItem(AD_ITEM_TAG, null))
                }
            }

            // 每加载12个数据插入一个广告位
            var lastAdIndex = -1
            // Searches from the end, so only rows after the newest ad are spaced out.
            for (i in visibleItems.indices.reversed()) {
                if (visibleItems[i].channelName == AD_ITEM_TAG) {
                    lastAdIndex = i
                    break
                }
            }

            val indicesToInsertPlaceholder = mutableListOf<Int>()
            // Requires an ad above index 0, so this step is skipped when no ad was found (-1).
            if (lastAdIndex > 0) {
                var count = 0
                visibleItems.forEachIndexed { index, _ ->
                    if (index > lastAdIndex) {
                        count++
                        if (count == AD_INTERVAL) {
                            // Example: with the last ad at 10 and 40 rows, the 12th and 24th rows
                            // after it are at 22 and 34, so ads go at 23 and 35.
                            indicesToInsertPlaceholder.add(index + 1)
                            count = 0
                        }
                    }
                }

                // Inserting the largest index first keeps the smaller recorded indices valid.
                indicesToInsertPlaceholder.asReversed().forEach { index ->
                    visibleItems.add(index, ChannelItem(AD_ITEM_TAG, null))
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * Tag checks come before any content checks. Among the rest, video items are matched first,
     * and a null or missing smallImages list counts as fewer than 3 images, giving a
     * single-picture row.
     */
    override fun getItemViewType(position: Int): Int {
        val news = visibleItems[position].infoDataValue
        val channelName = visibleItems[position].channelName
        if (channelName == AD_ITEM_TAG) return VIEW_TYPE_AD
        if (channelName == HOT_WORD_ITEM_TAG) return VIEW_TYPE_HOT_WORD
        if (channelName == EXPAND_ITEM_TAG) return VIEW_TYPE_EXPAND
        return when {
            news?.infoType == InfoType.VIDEO -> VIEW_TYPE_VIDEO
            (news?.smallImages?.size ?: 0) < 3 -> VIEW_TYPE_SINGLE_PICTURE
            else -> VIEW_TYPE_MULTIPLE_PICTURE
        }
    }

    // 新闻列表里的热词
    fun setCollapsibleData(list: List<ChannelItem>) {
        // allItems keeps the full list, and prependCollapsedItems reads it later when the block is
        // expanded.
        allItems.clear()
        allItems.addAll(list)
        // Removes any earlier hot-word block and expand row so that repeated calls do not stack
        // copies. Only items carrying the tags are found here.
        var iterator = visibleItems.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.channelName == HOT_WORD_ITEM_TAG || it.channelName == EXPAND_ITEM_TAG) {
                iterator.remove()
            }
        }
        // 偏移量 0 - n，index = n + 1位置时为热词收起底部条目
        if (expanded) {
            visibleItems.addAll(0, list)
            visibleItems.add(list.size, ChannelItem(EXPAND_ITEM_TAG, null))
            notifyDataSetChanged()
        } else {
            visibleItems.addAll(0, list.take(3))
            visibleItems.add(minOf(3, list.size), ChannelItem(EXPAND_ITEM_TAG, null))
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun prependCollapsedItems() {
        // The expand row is kept. After the hot words are removed it moves to index 0, so adding
        // allItems at 0 places the whole list just above it.
        val iterator = visibleItems.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.channelName == HOT_WORD_ITEM_TAG) {
                iterator.remove()
            }
        }
        visibleItems.addAll(0, allItems)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeExtraHotWords() {
        // index counts every row visited, including removed ones, so it reflects original
        // positions and only hot words at positions 0–2 survive. Example: [h0..h4, E] becomes [h0,
        // h1, h2, E].
        var index = 0
        val iterator = visibleItems.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.channelName == HOT_WORD_ITEM_TAG) {
                if (index > 2) {
                    iterator.remove()
                }
            }
            index++
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The content holders receive the ChannelItem itself, and the hot-word holder also
        // receives its position.
        val news = visibleItems[position]
        when (holder) {
            is VideoNewsViewHolder -> holder.bind(news, clickListener)
            is SinglePictureViewHolder -> holder.bind(news, clickListener)
            is MultiplePictureViewHolder -> holder.bind(news, clickListener)
            is NewsAdViewHolder -> holder.refreshAd(activity)
            is HotWordViewHolder -> holder.bind(position, news, clickListener)
            is ExpendViewHolder -> {
                // The flag is flipped before the list is rebuilt, and it stays set, so a later
                // setCollapsibleData follows the new state.
                holder.bind(expanded) {
                    expanded = !expanded
                    holder.updateExpandState(expanded)
                    clickListener.invoke()
                    // Expanding and collapsing each send a tracking event and then rebuild the
                    // visible hot-word rows in place.
                    if (expanded) {
                        SensorsTracker.trackTopSearch(TextHelper.lookupText(""))
                        prependCollapsedItems()
                    } else {
                        SensorsTracker.trackTopSearch(TextHelper.lookupText(""))
                        removeExtraHotWords()
                    }
                }
            }
        }
    }

    /**
     * View types come from getItemViewType, and any unknown value throws with the type number
     * appended to the message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_VIDEO -> VideoNewsViewHolder.create(parent)
            VIEW_TYPE_SINGLE_PICTURE -> SinglePictureViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_news_single_picture,
                    parent, false
                )
            )

            VIEW_TYPE_MULTIPLE_PICTURE -> MultiplePictureViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_news_multiple_picture,
                    parent, false
                )
            )

            VIEW_TYPE_AD -> NewsAdViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_news_ad,
                    parent, false
                )
            )

            VIEW_TYPE_HOT_WORD -> HotWordViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_news_hot,
                    parent, false
                )
            )

            VIEW_TYPE_EXPAND -> ExpendViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycle_item_news_hot_expend,
                    parent, false
                )
            )

            else -> throw Exception(TextHelper.lookupText("") + viewType)
        }
    }

    /**
     * Ads are removed along with the old feed, and at most one ad is placed here. Periodic ads are
     * only added by later appendNews calls.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: List<ChannelItem>) {
        // 保留常驻条目（热词，展开），清空其余条目
        val iterator = visibleItems.iterator()
        var existsCount = 0
        while (iterator.hasNext()) {
            val it = iterator.next()
            // existsCount counts the kept hot-word and expand rows, which stay at the top of the
            // list.
            if (it.channelName == HOT_WORD_ITEM_TAG) existsCount++
            else if (it.channelName == EXPAND_ITEM_TAG) existsCount++
            else iterator.remove()
        }

        // Example: 3 hot words plus the expand row give 4 + 6 = 10, so the ad follows the first 6
        // news rows.
        var fixedItemCount = FIXED_ITEM_COUNT + existsCount

        visibleItems.addAll(info)

        if (AdSwitchUtils.isAdEnabled()) {
            // When the size equals fixedItemCount, add appends the ad at the end. With fewer rows,
            // no ad is inserted.
            if (visibleItems.size >= fixedItemCount) {
                visibleItems.add(fixedItemCount, ChannelItem(AD_ITEM_TAG, null))
            }
        }

        notifyDataSetChanged()
    }
}
