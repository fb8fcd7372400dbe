/*
 * Hosts HomeFragment, MagnifyGlassFragment and MemeFragment as pages of a ViewPager2 through
 * MainPagerAdapter. A new set of fragments is created on each onCreate. The registered back
 * callback is always enabled and shows DetainmentDialog, so a back press never finishes the
 * activity directly.
 */
package com.quavafen.template.module.main

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.template.R
import com.quavafen.template.module.glass.MagnifyGlassFragment
import com.quavafen.template.module.glass.MemeFragment
import com.quavafen.template.module.home.HomeFragment
import com.quavafen.template.module.main.adapter.MainPagerAdapter
import com.quavafen.template.module.main.dialog.DetainmentDialog

class MainActivity : AppCompatActivity() {

    private lateinit var viewPager: ViewPager2
    private val pagerAdapter by lazy { MainPagerAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = ActivityCompat.requireViewById(this, R.id.view_pager)
        // The adapter is attached before it gets its fragments; the lazy delegate creates it on
        // this first access.
        viewPager.adapter = pagerAdapter
        pagerAdapter.setFragments(tabs())
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DetainmentDialog.showIn(this@MainActivity)
            }
        })
    }

    private fun tabs(): List<Fragment> = listOf(HomeFragment(), MagnifyGlassFragment(), MemeFragment())

    /**
     * Returns the simple class name of the page at currentItem; for example, item 1 gives
     * MagnifyGlassFragment. An index with no fragment yields an empty string.
     */
    fun getCurrentPageName(): String =
        pagerAdapter.getFragments().getOrNull(viewPager.currentItem)?.javaClass?.simpleName ?: ""
}
