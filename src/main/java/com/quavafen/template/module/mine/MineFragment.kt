/*
 * Builds the personal page as a list of five function entries and routes each tap by item id to
 * agreement, policy, about, logout or feedback handling. The fragment also asks MineViewModel to
 * load a banner ad into adContainer during data initialization, and it offers a close button that
 * finishes the host activity. The view model is obtained with viewModels, so it is scoped to this
 * fragment and its ad worker survives a configuration change.
 */
package com.quavafen.template.module.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.FragmentMineBinding
import com.quavafen.template.module.mine.adapter.FunctionAdapter
import com.tools.base.utils.ext.updateVisibility
import com.obraren.sceneadsdk.adcore.core.AdCoreContext
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils
import com.obraren.sceneadsdk.support.functions.FunctionEntrance
import com.obraren.tool.base.fragment.AbstractFragment
import unnamed.AdSwitchUtils
import unnamed.PermissionHelper
import unnamed.SensorsTracker

class MineFragment : AbstractFragment<FragmentMineBinding>() {
    private val viewModel by viewModels<MineViewModel>()

    fun refresh() {
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = FunctionAdapter()
        // The ids 0 to 4 given here are the same values the click listener below switches on, so
        // adding an entry needs both a new id and a matching branch.
        adapter.setData(listOf(
            FunctionAdapter.FunctionItem(
                0,
                R.drawable.icon_function_user_protocol,
                TextHelper.lookupText("")
            ),
            FunctionAdapter.FunctionItem(
                1,
                R.drawable.icon_function_privacy_protocol,
                TextHelper.lookupText("")
            ),
            FunctionAdapter.FunctionItem(
                2,
                R.drawable.icon_function_about_us,
                TextHelper.lookupText("")
            ),
            FunctionAdapter.FunctionItem(
                3,
                R.drawable.icon_function_logout,
                TextHelper.lookupText("")
            ),
            FunctionAdapter.FunctionItem(
                4,
                R.drawable.icon_function_feedback,
                TextHelper.lookupText("")
            )
        ))
        adapter.setItemClickListener {
            // Values outside 0 to 4 fall through the when without any action.
            when (it) {
                0 -> {
                    FunctionEntrance.launchAgreementPage(requireContext())
                }

                1 -> {
                    FunctionEntrance.launchPolicyPage(requireContext())
                }

                2 -> {
                    startActivity(Intent(requireContext(), AboutUsActivity::class.java))
                }

                3 -> {
                    SensorsTracker.trackInstallPage(TextHelper.lookupText(""))
                    // A user who has already logged out only sees a toast; otherwise logout runs
                    // with the host activity.
                    if (AdCoreContext.hasLoggedOut()) {
                        ToastUtils.showSingleToast(
                            binding.recyclerView.context,
                            TextHelper.lookupText("")
                        )
                    } else {
                        AdCoreContext.logout(requireActivity())
                    }
                }

                4 -> {
                    SensorsTracker.trackInstallPage(TextHelper.lookupText(""))
                    // The feedback page is opened only from onGranted, the one method this
                    // callback overrides.
                    PermissionHelper.request(
                        requireContext(),
                        TextHelper.lookupText(""),
                        object : PermissionHelper.PermissionCallback() {
                            override fun onGranted() {
                                FunctionEntrance.launchUserFeedBackActivity(requireContext())
                            }
                        })
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // updateVisibility is applied to the close button only when ads are switched off; with ads
        // on, this code leaves the button as the layout defines it.
        if (!AdSwitchUtils.isAdEnabled()) {
            binding.closeButton.updateVisibility()
        }

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun initData() {
        // loadBannerAd takes an Activity, so requireActivity() is used, and it throws if the
        // fragment is not attached at this point.
        viewModel.loadBannerAd(requireActivity(), binding.adContainer)
    }


}
