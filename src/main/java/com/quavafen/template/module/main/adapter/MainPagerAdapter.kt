package com.quavafen.template.module.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {  
    private val fragments: MutableList<Fragment> = mutableListOf()  
  
    @SuppressLint("NotifyDataSetChanged")  
    fun setFragments(fragments: List<Fragment>) {  
        this.fragments.clear()  
        this.fragments.addAll(fragments)  
        notifyDataSetChanged()  
    }  

    @SuppressLint("NotifyDataSetChanged")  
    fun clearFragments() {  
        fragments.clear()  
        notifyDataSetChanged()  
    }  

    fun getFragments(): MutableList<Fragment> {
        return fragments
    }

    override fun getItemCount(): Int {  
        return fragments.size  
    }  

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun replaceFragment(position: Int, fragment: Fragment) {
        if (position in 0..<itemCount) {
            fragments[position] = fragment
            notifyItemChanged(position)
        }
    }
}
