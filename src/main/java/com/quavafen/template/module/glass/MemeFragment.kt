/*
 * Shows a two-column grid of meme images that the view model loads page by page. Pull-to-refresh
 * replaces the list and load-more appends to it. initView builds the grid, the spacing, scroll
 * tracking and the refresh handlers, and initData relies on the adapter that initView creates. The
 * isRefreshing and isLoadingMore flags are set by the refresh callbacks and read by the records
 * observer to choose between replacing and appending. Tapping an item either downloads the image
 * to external storage after a permission request, or shares it to WeChat as an emoji through the
 * Umeng share API.
 */
package com.quavafen.template.module.glass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.FragmentMemeBinding
import com.quavafen.template.module.glass.adapter.MemeAdapter
import com.tools.base.utils.ext.ExtActions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMEmoji
import com.obraren.sceneadsdk.base.utils.FileUtils
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils as SceneToastUtils
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.utils.Logger
import com.obraren.weather.util.DimenUtil
import java.io.File
import unnamed.PermissionHelper
import unnamed.PreferenceConfig
import unnamed.SensorsTracker

class MemeFragment : AbstractFragment<FragmentMemeBinding>() {

    private val viewModel by viewModels<MagnifyGlassViewModel>()
    private lateinit var adapter: MemeAdapter
    /**
     * Set by the refresh listener and cleared by the records observer; while true, the next
     * emission replaces the adapter contents instead of appending.
     */
    private var isRefreshing = false
    /**
     * Set by the load-more listener; the next emission is appended and then the load-more footer
     * is closed.
     */
    private var isLoadingMore = false
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Converted to pixels once, when the fragment is constructed, and applied to every cell by the
     * item decoration.
     */
    private val rightSpacing = DimenUtil.dpToPx(16)
    private val leftSpacing = DimenUtil.dpToPx(8)
    /**
     * Holds the URL of the last image the user chose to save.
     */
    private var currentImageUrl = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMemeBinding {
        return FragmentMemeBinding.inflate(inflater)
    }


    override fun initView() {
        // Either flag hides the click view, so its click handler set below can then never fire.
        if (PreferenceConfig.isFeatureEnabled() || PreferenceConfig.isPrefFlagEnabled()) {
            binding.clickView.isGone = true
        }
        layoutManager = GridLayoutManager(requireContext(), 2)
        // How many of the two spans each position takes comes from MemeSpanSizeLookup.
        layoutManager.spanSizeLookup = MemeSpanSizeLookup()
        adapter = MemeAdapter().apply {
            // Type 2 means save; any other value, for example 1, takes the share branch.
            setListener { type, url ->
                if (type == 2) {
                    SensorsTracker.trackMemeShare(TextHelper.lookupText(""))
                    currentImageUrl = url

                    // The download starts only from the callback's onGranted.
                    PermissionHelper.request(
                        requireContext(), TextHelper.lookupText(""),
                        DownloadOnGrantedCallback(
                            this@MemeFragment,
                            url
                        )
                    )
                } else {
                    SensorsTracker.trackMemeShare(TextHelper.lookupText(""))
                    showToast(TextHelper.lookupText(""), true)
                    // The emoji is built straight from the image URL, and the share result is
                    // reported to ShareListener.
                    val emoji = UMEmoji(requireContext(), url)
                    ShareAction(requireActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(emoji).also {
                            UMShareAPI.get(requireContext())
                                .doShare(
                                    requireActivity(), it,
                                    ShareListener()
                                )
                        }
                }
            }
        }
        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                ) {
                    // Every item gets the same offsets, whichever column it sits in.
                    outRect.left = leftSpacing
                    outRect.right = rightSpacing
                }
            })
            recyclerView.addOnScrollListener(ScrollListener())
            refreshLayout.setOnRefreshListener {
                isRefreshing = true
                // Page 1 is requested again; the observer then replaces the data because
                // isRefreshing is set.
                viewModel.loadPage(1)
            }
            refreshLayout.setOnLoadMoreListener {
                isLoadingMore = true
                // Asks for the page after currentPage, so a currentPage of 3 requests page 4.
                viewModel.loadPage(viewModel.currentPage + 1)
            }
            clickView.setOnClickListener {
                SensorsTracker.trackShortcutKey(TextHelper.lookupText(""))
                ExtActions.open(TextHelper.lookupText(""))

            }

        }
    }

    override fun release() {
    }

    override fun initData() {
        // Starts from an empty list so that the first page, appended by the observer, is the only
        // content.
        adapter.clear()

        viewModel.apply {
            records.observe(this@MemeFragment) {
                // The first load from loadPage(1) below sets neither flag, so it takes the append
                // branch. On a refresh the spinner is closed first, and an empty result leaves the
                // old list in place.
                if (isRefreshing) {
                    isRefreshing = false
                    binding.refreshLayout.finishRefresh()
                    if (it.isNotEmpty()) {
                        adapter.setData(it)
                    }
                } else {
                    adapter.appendData(it)
                    if (isLoadingMore) {
                        isLoadingMore = false
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
            loadPage(1)
        }
    }

    /**
     * Glide fetches the URL into a local File off the main thread and hands it to
     * SaveImageListener, which copies it out.
     */
    private fun downloadImage(context: Context, url: String) {
        Glide.with(context)
            .download(url)
            .listener(SaveImageListener(context, this))
            .submit()
    }

    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a finger drag is tracked, not flings or settling.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                SensorsTracker.trackSlidingView(TextHelper.lookupText(""))
            }
        }
    }

    inner class SaveImageListener(private val context: Context, private val fragment: MemeFragment) :
            RequestListener<File> {
        override fun onResourceReady(
                resource: File,
                model: Any?,
                target: Target<File>,
                dataSource: DataSource?,
                isFirstResource: Boolean,
        ): Boolean {
            // The save folder sits under the root of external storage and is created on first use.
            val directory = Environment.getExternalStorageDirectory()
            val appDir = File(directory, TextHelper.lookupText(""))
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            // The current time in milliseconds in the name keeps each save distinct, even for the
            // same URL saved twice.
            val fileName = TextHelper.lookupText("") + System.currentTimeMillis() + TextHelper.lookupText("")
            val targetFile = File(appDir, fileName)
            val copied = FileUtils.copyFile(resource, targetFile)
            // Success needs both a completed copy and a non-empty source path. The media scan then
            // registers the new file, and the resulting URI is broadcast with an intent.
            if (copied && resource.path.isNotEmpty()) {
                fragment.showToast(TextHelper.lookupText(""), false)
                MediaScannerConnection.scanFile(
                        context, arrayOf(targetFile.absolutePath),
                        null
                ) { path, uri ->
                    val intent = Intent(TextHelper.lookupText(""))
                    intent.data = uri
                    context.sendBroadcast(intent)
                }
            } else {
                // A failed copy shows a single toast instead of the success message.
                SceneToastUtils.showSingleToast(context, TextHelper.lookupText(""))
            }
            // Returning false leaves the request unconsumed, so Glide still passes the result on
            // to its target.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
            // Any load failure, including a null exception, shows the same kind of single toast.
            SceneToastUtils.showSingleToast(context, TextHelper.lookupText(""))
            return false
        }
    }

    /**
     * Keeps the fragment and the URL until the permission result arrives.
     */
    inner class DownloadOnGrantedCallback(
            private val fragment: MemeFragment,
            private val imageUrl: String,
    ) : PermissionHelper.PermissionCallback() {
        override fun onGranted() {
            val context = fragment.requireContext()
            fragment.downloadImage(context, imageUrl)
        }
    }


    /**
     * 分享回调监听
     */
    class ShareListener : UMShareListener {

        override fun onCancel(platform: SHARE_MEDIA?) {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + platform)
        }

        /**
         * Every share callback only logs the platform; onError also adds the throwable's message,
         * which prints as null when absent.
         */
        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + platform + " " + throwable?.message)
        }

        override fun onResult(platform: SHARE_MEDIA?) {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + platform)
        }

        override fun onStart(platform: SHARE_MEDIA?) {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + platform)
        }
    }


    /**
     * Shows a centered toast on a rounded dark background with 20-size text, long or short
     * depending on isLong.
     */
    private fun showToast(msg: String, isLong: Boolean) {
        ToastUtils.make()
                .setBgResource(R.drawable.common_shape_corn12_b3000000)
                .setGravity(Gravity.CENTER, 0, 0)
                .setTextColor(Color.parseColor(TextHelper.lookupText("")))
                .setTextSize(20)
                .setDurationIsLong(isLong)
                .show(msg)
    }
}
