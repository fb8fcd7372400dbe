/*
 * Shows a home screen with a news list from HomeViewModel, a weather header and a one-time tip
 * overlay. initView wires the list, pull-to-refresh, load-more and the header buttons. Most of
 * these handlers first hide the overlay and send a tracking event. initData subscribes to the view
 * model's LiveData, starts the first loads, and chooses between the overlay and a notification
 * permission dialog. The refreshing and loadingMore flags tie a user gesture to the next feed
 * emission, which tells the observer whether to replace or append items.
 */
package com.quavafen.template.module.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.FragmentHomeBinding
import com.quavafen.template.module.home.adapter.NewsAdapter
import com.quavafen.template.module.newuser.FontScaleDialog
import com.quavafen.template.module.newuser.InformPermissionDialog
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.navigate
import com.tools.base.utils.ext.visible as show
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.SimpleMsgBus
import com.obraren.tool.utils.Logger
import com.obraren.tool.utils.SpUtils
import com.obraren.weather.util.AqiUtils
import unnamed.NotificationPermissionHelper
import unnamed.SensorsTracker

class HomeFragment : AbstractFragment<FragmentHomeBinding>() {

    private val viewModel by viewModels<HomeViewModel>()
    private lateinit var adapter: NewsAdapter

    /**
     * Set by the pull-to-refresh listener and cleared by the next feed emission, which then
     * replaces the list instead of appending to it.
     */
    private var refreshing = false

    /**
     * Set by the load-more listener; the next feed emission appends its items and then stops the
     * load-more indicator.
     */
    private var loadingMore = false
    /**
     * Assigned in onAttach, before initData can pass it to InformPermissionDialog, because
     * activity result launchers must be registered before the fragment is created.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater)
    }



    override fun initView() {
        // The adapter's callback also hides the overlay, so taps inside list items dismiss it as
        // well.
        adapter = NewsAdapter(requireActivity()) {
            hideTipOverlay()
        }
        binding.newsList.layoutManager = LinearLayoutManager(requireContext())
        binding.newsList.adapter = adapter
        binding.newsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag counts; programmatic scrolls such as
                // scrollToPosition(0) do not enter the dragging state, so they do not hide the
                // overlay here.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideTipOverlay()
                    SensorsTracker.trackPageShow(TextHelper.decode(""))
                }
            }
        })
        // Refresh reloads hot words, the next channel and weather, but only the feed observer ends
        // the refresh animation.
        binding.refreshLayout.setOnRefreshListener {
            SensorsTracker.trackInforText(TextHelper.decode(""))
            refreshing = true
            viewModel.loadHotWords()
            viewModel.loadNextChannel()
            viewModel.loadWeather()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            SensorsTracker.trackInforText(TextHelper.decode(""))
            loadingMore = true
            viewModel.loadNextChannel()
        }

        binding.header.overlayDismissArea.setOnClickListener { hideTipOverlay() }
        binding.header.weatherLinkButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackDailyWeather(TextHelper.decode(""))
            TextHelper.decode("").navigate()
        }

        binding.scrollTopButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackShortcutKey(TextHelper.decode(""))
            // Jumps to the top first, then autoRefresh fires the refresh listener above, which
            // sets refreshing.
            binding.newsList.scrollToPosition(0)
            binding.refreshLayout.autoRefresh()
        }

        binding.shortcutLinkButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackShortcutKey(TextHelper.decode(""))
            TextHelper.decode("").navigate()
        }
        binding.header.fontScaleButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackTextResizing(TextHelper.decode(""))
            FontScaleDialog
                .show(requireActivity(), false)

        }

        binding.header.weatherEntryButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackDailyWeather(TextHelper.decode(""))
            TextHelper.decode("").navigate()
        }

        binding.shortcutEventButton.setOnClickListener {
            hideTipOverlay()
            SensorsTracker.trackShortcutKey(TextHelper.decode(""))
            SimpleMsgBus.post(TextHelper.decode(""), 1)
        }
    }



    override fun initData() {
        // After a pull-to-refresh that returns an empty list, refreshing is cleared and the
        // indicator stops, but the old items stay on screen.
        viewModel.feedItemsLiveData.observe(this) {
            if (refreshing) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
                if (it.isNotEmpty()) {
                    adapter.setData(it)
                }
            } else {
                // Appends even when no load-more is pending, as with the first loadChannels
                // result, which lands in the empty adapter.
                adapter.appendNews(it)
                if (loadingMore) {
                    loadingMore = false
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        viewModel.weatherLiveData.observe(this) {
            // The temperature is turned into text once and shown in both header views.
            val text = "${it.temperature}"
            binding.header.temperatureText.text = text
            binding.header.temperatureTextSecondary.text = text
            binding.header.skyconText.text = it.skycon
            // The AQI label and its background resource both come from the same it.aqi value.
            val aqiText = AqiUtils.getAqiDesc(it.aqi)
            binding.header.aqiText.text = aqiText

            binding.header.aqiText
                .setBackgroundResource(AqiUtils.getAqiBgRes(it.aqi))
        }

        viewModel.hotItemsLiveData.observe(this) {
            // An empty hot list is ignored, so the collapsible data already in the adapter stays.
            if (it.isNotEmpty()) {
                adapter.setCollapsibleData(it)
            }
        }

        viewModel.loadWeather()
        viewModel.loadChannels()

        // The tip overlay is shown until its flag is cleared
        if (SpUtils.getBoolean(TextHelper.decode(""), true)) {
            // On Vivo ROMs without notification permission, the dialog is shown instead and the
            // flag stays set. The check therefore repeats on each initData until the overlay
            // branch runs.
            if (RomUtils.isVivo() && !NotificationPermissionHelper.isEnabled(context)) {
                InformPermissionDialog(settingsLauncher)
                    .show(
                        requireActivity().supportFragmentManager,
                        TextHelper.decode("")
                    )
            } else {
                binding.overlayContainer.show()
                binding.overlayAnimation.playAnimation()
                // Clears the flag as soon as the overlay starts, so it shows only once even if the
                // user never dismisses it.
                SpUtils.putBoolean(TextHelper.decode(""), false)
                SensorsTracker.trackSlideCartoon(TextHelper.decode(""))
                reportPermissionState()
            }
        }

        // A bus message replays the overlay whatever the flag says. Observing with
        // viewLifecycleOwner ends the subscription when the view is destroyed.
        SimpleMsgBus.observe(TextHelper.decode(""), viewLifecycleOwner) {
            binding.overlayContainer.show()
            binding.overlayAnimation.playAnimation()
            SensorsTracker.trackSlideCartoon(TextHelper.decode(""))
            reportPermissionState()
        }

        // A true argument moves the motion layout straight to its end state.
        if (arguments?.getBoolean(TextHelper.decode(""), false) == true) {
            binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Sends one tracking call when notifications are enabled and another one in every case.
     */
    private fun reportPermissionState(){
        if (NotificationPermissionHelper.isEnabled(context)) {
            SensorsTracker.trackNotificationAuthority(TextHelper.decode(""))
        }
        SensorsTracker.trackNotificationAuthority(TextHelper.decode(""))
    }

    /**
     * Runs on most taps and drags even when the overlay is already hidden. Cancelling, hiding and
     * clearing the flag again change nothing visible, but the tracking event is sent each time.
     */
    fun hideTipOverlay() {
        binding.overlayAnimation.cancelAnimation()
        binding.overlayContainer.hide()
        SpUtils.putBoolean(TextHelper.decode(""), false)
        SensorsTracker.trackOverlayHidden(TextHelper.decode(""))
    }

    override fun onResume() {
        super.onResume()
        // Hot words reload on every resume, and the hotItemsLiveData observer passes them to the
        // adapter.
        viewModel.loadHotWords()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback ignores the result code and rechecks the notification permission itself, so
        // the toast shows the actual state after returning from settings.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (NotificationPermissionHelper.isEnabled(context)) {
                Logger.info(TextHelper.decode(""), TextHelper.decode(""))
                ToastUtils.showLong(TextHelper.decode(""))
            } else {
                ToastUtils.showLong(TextHelper.decode(""))
                Logger.info(TextHelper.decode(""), TextHelper.decode(""))
            }
        }
    }

    /**
     * Left empty because every listener is attached in initView.
     */
    override fun initListener() {}

}
