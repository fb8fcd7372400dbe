/*
 * Feeds fragments to a ViewPager2 from a list the adapter owns, kept index-for-index with a list
 * of ids. setFragments, clearFragments and replaceFragment change both lists together. getItemId
 * and containsItem answer from the id list, so FragmentStateAdapter treats a fresh id as a new
 * page and drops the fragment stored under the old one.
 */
package com.quavafen.template.module.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {  
    private val fragments: MutableList<Fragment> = mutableListOf()  
    // Each page's id: a new one for each fragment set or put in, so that the pager shows it in place of the old one
    private val itemIds: MutableList<Long> = mutableListOf()
    /**
     * Only ever increases, even across clearFragments, so ids never repeat: setting three
     * fragments gives 0, 1, 2; replacing position 1 gives it 3; setting two more gives 4, 5.
     */
    private var nextItemId = 0L
  
    @SuppressLint("NotifyDataSetChanged")  
    fun setFragments(fragments: List<Fragment>) {  
        this.fragments.clear()  
        this.fragments.addAll(fragments)  
        itemIds.clear()
        fragments.forEach { itemIds.add(nextItemId++) }
        notifyDataSetChanged()  
    }  

    @SuppressLint("NotifyDataSetChanged")  
    fun clearFragments() {  
        fragments.clear()  
        itemIds.clear()
        notifyDataSetChanged()  
    }  

    fun getFragments(): MutableList<Fragment> {
        return fragments
    }

    override fun getItemCount(): Int {  
        return fragments.size  
    }  

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId in itemIds
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun replaceFragment(position: Int, fragment: Fragment) {
        // Positions outside 0 to itemCount - 1 are ignored without any change or notification.
        if (position in 0..<itemCount) {
            fragments[position] = fragment
            // The new id makes containsItem false for the old one, so the pager calls
            // createFragment for this position again.
            itemIds[position] = nextItemId++
            notifyItemChanged(position)
        }
    }
}
