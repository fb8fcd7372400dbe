/*
 * Shows a two-column grid of meme images that MagnifyGlassViewModel loads page by page, with
 * pull-to-refresh and load-more on the refresh layout. The refreshing and loadingMore flags are
 * set by the refresh-layout listeners and read by the records observer. They decide whether a
 * posted list replaces or extends the adapter's data, and which animation to finish. Item clicks
 * from GlassAdapter either download the image after a permission request and save it through
 * ImageSaveListener, or share it as an emoji to WeChat through UMeng. The observer touches the
 * lateinit adapter, so initView must have run before the first records arrive.
 */
package com.quavafen.template.module.glass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavafen.template.R
import com.quavafen.template.TextHelper
import com.quavafen.template.databinding.FragmentGlassBinding
import com.quavafen.template.module.glass.adapter.GlassAdapter
import com.tools.base.utils.ext.ExtActions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMEmoji
import com.obraren.sceneadsdk.base.utils.FileUtils
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.utils.Logger
import com.obraren.weather.util.DimenUtil
import java.io.File
import unnamed.PermissionHelper
import unnamed.PreferenceConfig
import unnamed.SensorsTracker

class MagnifyGlassFragment : AbstractFragment<FragmentGlassBinding>() {

    private lateinit var adapter: GlassAdapter

    private lateinit var layoutManager: GridLayoutManager

    /**
     * Set only by the refresh listener; the next records emission clears it, ends the refresh
     * animation and replaces the adapter's data instead of appending.
     */
    private var refreshing: Boolean = false

    /**
     * Set only by the load-more listener; the next records emission clears it and ends the
     * load-more animation after appending.
     */
    private var loadingMore: Boolean = false

    private val viewModel: MagnifyGlassViewModel by viewModels()

    /**
     * With the decoration below, the outer edge of each column gets this large offset and the
     * inner edges get the small one, so the gap between columns is 8dp + 8dp, the same 16dp as the
     * outer margins.
     */
    private val spacingLarge = DimenUtil.dpToPx(16)

    private val spacingSmall = DimenUtil.dpToPx(8)

    private var currentImageUrl: String = ""

    /**
     * Glide fetches the URL to a cached File off the main thread; the returned future is not kept,
     * so the outcome is handled only in ImageSaveListener's callbacks.
     */
    private fun downloadImage(context: Context, url: String) {
        Glide.with(context)
            .download(url)
            .listener(ImageSaveListener(context, this))
            .submit()
    }

    /**
     * ImageSaveListener also calls this through its fragment reference; isLong selects the long or
     * short toast duration.
     */
    private fun showToast(message: String, isLong: Boolean) {
        ToastUtils.make()
            .setBgResource(R.drawable.common_shape_corn12_b3000000)
            .setGravity(Gravity.CENTER, 0, 0)
            .setTextColor(Color.parseColor(TextHelper.lookupText("")))
            .setTextSize(20)
            .setDurationIsLong(isLong)
            .show(message)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGlassBinding {
        return FragmentGlassBinding.inflate(inflater)
    }

    override fun initData() {
        // On a refresh, an empty result keeps the old items and only stops the animation. Any
        // other emission is appended even when empty, which is harmless and still ends a pending
        // load-more.
        viewModel.records.observe(this) {
            if (refreshing) {
                refreshing = false
                binding.refreshLayout.finishRefresh()
                if (it.isNotEmpty()) {
                    adapter.setData(it)
                }
            } else {
                adapter.appendData(it)
                if (loadingMore) {
                    loadingMore = false
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        // Both flags are false at this point, so the first page goes through the append branch
        // into the empty adapter.
        viewModel.loadPage(1)
    }

    override fun initView() {
        if (PreferenceConfig.isFeatureEnabled() || PreferenceConfig.isPrefFlagEnabled()) {
            binding.actionButton.visibility = View.GONE
        }
        // Position 0 spans both columns as a full-width header, so positions 1 and 2 form the
        // first two-column row.
        layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The first item spans both columns
                return if (position == 0) 2 else 1
            }
        }
        adapter = GlassAdapter()
        // A type of 2 saves the image; any other type shares it.
        adapter.setListener { type, url ->
            when (type) {
                2 -> {
                    SensorsTracker.trackMemeShare(TextHelper.lookupText(""))
                    currentImageUrl = url
                    // The download starts only from onGranted; no denial callback is overridden
                    // here, so a refusal ends the action silently.
                    PermissionHelper.request(requireContext(), TextHelper.lookupText(""), object : PermissionHelper.PermissionCallback() {
                         override fun onGranted() {
                             downloadImage(requireContext(), url)
                         }
                    })
                }
                else -> {
                    SensorsTracker.trackMemeShare(TextHelper.lookupText(""))
                    showToast(TextHelper.lookupText(""), true)
                    // The image is shared by URL as an emoji to the fixed WeChat platform; the
                    // listener below only logs each share phase.
                    val image = UMEmoji(requireContext(), url)
                    ShareAction(requireActivity())
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .also {
                            // The built ShareAction is passed straight to UMShareAPI.doShare
                            // inside also, with the activity as host.
                            UMShareAPI.get(requireContext()).doShare(
                                requireActivity(),
                                it,
                                object : UMShareListener {
                                    override fun onResult(platform: SHARE_MEDIA?) {
                                        Logger.log(
                                            TextHelper.lookupText(""),
                                            TextHelper.lookupText("") + platform
                                        )
                                    }

                                    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                                        Logger.log(
                                            TextHelper.lookupText(""),
                                            "${TextHelper.lookupText("")}$platform ${throwable?.message}"
                                        )
                                    }

                                    override fun onCancel(platform: SHARE_MEDIA?) {
                                        Logger.log(
                                            TextHelper.lookupText(""),
                                            TextHelper.lookupText("") + platform
                                        )
                                    }

                                    override fun onStart(platform: SHARE_MEDIA?) {
                                        Logger.log(
                                            TextHelper.lookupText(""),
                                            TextHelper.lookupText("") + platform
                                        )
                                    }
                                }
                            )
                        }
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = this@MagnifyGlassFragment.layoutManager
            adapter = this@MagnifyGlassFragment.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Left and right column items get mirrored horizontal spacing; the first item gets none
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Position 0, the header, keeps zero offsets. Position 1 is odd and sits in
                    // the left column, so it gets left 16dp and right 8dp. Position 2 is even and
                    // sits in the right column, so it gets left 8dp and right 16dp.
                    if (parent.getChildLayoutPosition(view) != 0) {
                        if (parent.getChildLayoutPosition(view) % 2 == 0) {
                            outRect.left = spacingSmall
                            outRect.right = spacingLarge
                        } else {
                            outRect.left = spacingLarge
                            outRect.right = spacingSmall
                        }
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reports only when a drag begins, once per gesture, not for flings or
                    // settling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        SensorsTracker.trackSlidingView(TextHelper.lookupText(""))
                    }
                }
            })
        }
        binding.refreshLayout.setOnRefreshListener {
            // The flag is set before loading so that it is already true when the observer receives
            // the result.
            refreshing = true
            viewModel.loadPage(1)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadingMore = true
            // The next page comes from viewModel.currentPage, which changes only on a parsed
            // response; after a failure the same page is requested again.
            viewModel.loadPage(viewModel.currentPage + 1)
        }
        binding.actionButton.setOnClickListener {
            SensorsTracker.trackShortcutKey(TextHelper.lookupText(""))
            ExtActions.open(TextHelper.lookupText(""))
        }
        binding.topButton.setOnClickListener {
            SensorsTracker.trackShortcutKey(TextHelper.lookupText(""))
            // Scrolls back to the full-width header item.
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    // Copies the downloaded image into external storage and lets the media scanner pick it up
    private class ImageSaveListener(private val context: Context, private val fragment: MagnifyGlassFragment) : RequestListener<File> {
        /**
         * Shows a failure toast; returning false lets Glide still pass the failure on to the
         * submitted future.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            com.obraren.sceneadsdk.base.utils.toast.ToastUtils.showSingleToast(
                context,
                TextHelper.lookupText("")
            )
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any?,
            target: Target<File>,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The result of mkdirs is not checked; a directory that cannot be created shows up as
            // a failed copy below.
            val photoDirectory = File(
                android.os.Environment.getExternalStorageDirectory(),
                TextHelper.lookupText("")
            )
            if (!photoDirectory.exists()) {
                photoDirectory.mkdirs()
            }
            // The millisecond timestamp in the name keeps saves distinct unless two happen in the
            // same millisecond.
            val photoFile = File(
                photoDirectory,
                "${TextHelper.lookupText("")}${System.currentTimeMillis()}${TextHelper.lookupText("")}"
            )
            val copied = FileUtils.copyFile(resource, photoFile)
            // The success branch runs only when the copy reported true and the cache path is
            // non-empty. The let block yields Unit, so the failure toast after ?: appears only
            // when takeIf returns null.
            resource.toString().takeIf { copied && it.isNotEmpty() }?.let {
                fragment.showToast(TextHelper.lookupText(""), false)
                // Once the scanner indexes the new file, a broadcast carries the URI the scan
                // returned, which can be null if the scan failed.
                MediaScannerConnection.scanFile(context, arrayOf<String>(photoFile.absolutePath), null
                ) { path, uri ->
                    context.sendBroadcast(Intent(TextHelper.lookupText("")).also {
                        it.data = uri
                    })
                }
            }?: com.obraren.sceneadsdk.base.utils.toast.ToastUtils.showSingleToast(
                context,
                TextHelper.lookupText("")
            )
            // Returning false means Glide also delivers the file to the submitted future.
            return false
        }
    }

}
