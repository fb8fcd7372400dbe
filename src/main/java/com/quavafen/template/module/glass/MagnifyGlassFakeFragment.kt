/*
 * Shows meme images in a two-column grid whose first item spans the whole row, and lets the user
 * either save an image to external storage or share it. The view model's records LiveData feeds
 * updateList, which replaces the adapter's data when a refresh is pending and appends it
 * otherwise. Adapter callbacks with operation type 2 ask for a permission, then download the file
 * with Glide, and SaveImageListener copies it into a folder and asks the media scanner to index
 * it. Any other type hands the URL to a share action whose listener only logs.
 */
package com.quavafen.template.module.glass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.quavafen.template.TextHelper.lookupText
import com.quavafen.template.databinding.FragmentGlassFakeBinding
import com.quavafen.template.module.glass.adapter.GlassFakeAdapter
import com.tools.base.bean.MemeBean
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

class MagnifyGlassFakeFragment : AbstractFragment<FragmentGlassFakeBinding>() {
    /**
     * Scoped to this fragment by viewModels(); the viewModel getter below returns this same
     * instance.
     */
    private val viewModelLazy: MagnifyGlassViewModel by viewModels()

    /**
     * Gutters in pixels, converted once when the fragment is built; the item decoration puts the
     * large one on a cell's outer edge and the small one toward the middle.
     */
    private val spaceLarge = DimenUtil.dpToPx(16)
    private val spaceSmall = DimenUtil.dpToPx(8)

    private var refreshing = false
    private var loadingMore = false

    /**
     * Both are set in initView, and updateList uses adapter, so initView must have run before the
     * first record arrives.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: GlassFakeAdapter

    private val viewModel
        get() = viewModelLazy

    /**
     * Holds the URL of the image most recently chosen for saving.
     */
    private var selectedEmojiUrl = ""

    /**
     * 保存图片
     */
    class SaveImageListener(private val context: Context, private val fragment: MagnifyGlassFakeFragment) : RequestListener<File> {

        /**
         * Returning false lets Glide go on with its normal failure handling after the toast is
         * shown.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
            com.obraren.sceneadsdk.base.utils.toast.ToastUtils.showSingleToast(context, lookupText(""))
            return false
        }

        /**
         * Gets Glide's cached copy of the downloaded file and copies it into a folder under the
         * external storage root. The name is built from a text, the current time in milliseconds
         * and another text, so saves made in different milliseconds get different names.
         */
        override fun onResourceReady(resource: File, model: Any?, target: Target<File>, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            val path = Environment.getExternalStorageDirectory();

            val dir = File(path, lookupText(""))
            // The result of mkdirs is not checked; if the folder can't be made, the copy fails and
            // the else branch shows the error toast.
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val imageName = lookupText("") + System.currentTimeMillis() + lookupText("")

            val saveFile = File(dir, imageName)
            val copied = FileUtils.copyFile(resource, saveFile)

            // Success needs both a completed copy and a non-empty path for the source file.
            if (copied && resource.toString().isNotEmpty()) {
                fragment.showToast(lookupText(""), false)
                // The scan runs asynchronously; its callback receives the path and the content URI
                // of the indexed file, and that URI may be null.
                MediaScannerConnection.scanFile(context, arrayOf(saveFile.absolutePath), null) { path, uri ->
                    broadcastScanResult(context, path, uri)
                }
            } else {
                com.obraren.sceneadsdk.base.utils.toast.ToastUtils.showSingleToast(context, lookupText(""))
            }

            return false
        }

        private fun broadcastScanResult(context: Context, path: String?, uri: Uri?) {
            // Broadcasts an intent whose action comes from lookupText, with the scanned file's URI
            // as its data.
            val intent = Intent(lookupText(""))
            intent.data = uri
            context.sendBroadcast(intent)
        }
    }

    /**
     * Glide fetches the URL into its cache and submit() starts the request with no view target, so
     * the result reaches only SaveImageListener. Called only after the storage permission has been
     * granted.
     */
    private fun downloadImage(context: Context, url: String) {
        Glide.with(context)
            .download(url)
            .listener(SaveImageListener(context, this))
            .submit()
    }

    /**
     * A centred toast with a rounded background and 20sp text; isLong picks the long duration, as
     * used before sharing.
     */
    private fun showToast(text: String, isLong: Boolean) {
        ToastUtils.make()
            .setBgResource(R.drawable.common_shape_corn12_b3000000)
            .setGravity(Gravity.CENTER, 0, 0)
            .setTextColor(Color.parseColor(lookupText("")))
            .setTextSize(20)
            .setDurationIsLong(isLong)
            .show(text)
    }

    override fun initData() {
        // The fragment is the lifecycle owner, so updates stop when it is destroyed; each emitted
        // list goes to updateList.
        viewModel.records.observe(this) { updateList(it) }
    }

    override fun initView() {
        // The shortcut is hidden when either preference flag is on.
        if (PreferenceConfig.isFeatureEnabled() || PreferenceConfig.isPrefFlagEnabled()) {
            binding.shortcutView.visibility = View.GONE
        }

        layoutManager = GridLayoutManager(requireContext(), 2)
        // Pairs with the span count of 2 above.
        layoutManager.spanSizeLookup = MemeSpanSizeLookup()

        adapter = GlassFakeAdapter()
        // Type 2 is the save path; every other value shares the image.
        adapter.setListener { operationType, url ->
            if (operationType == 2) {
                SensorsTracker.trackMemeShare(lookupText(""))
                selectedEmojiUrl = url

                // The callback keeps the fragment and URL so the download can start once the
                // permission is granted.
                PermissionHelper.request(requireContext(), lookupText(""), EmojiPermissionCallback(this@MagnifyGlassFakeFragment, url))

            } else {
                SensorsTracker.trackMemeShare(lookupText(""))
                showToast(lookupText(""), true)
                // The image URL is wrapped as an emoji and sent to the SHARE_MEDIA.WEIXIN
                // platform.
                val umEmoji = UMEmoji(requireContext(), url)
                val shareAction = ShareAction(requireActivity())

                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umEmoji)

                UMShareAPI.get(requireContext()).doShare(
                    requireActivity(),
                    shareAction,
                    ShareResultListener()
                )
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Position 0 spans both columns, so it gets no horizontal offsets.
                if(parent.getChildLayoutPosition(view) == 0) {
                    return
                }

                // Odd positions fall in the left column and even ones in the right. For example,
                // position 1 gets a large left and a small right offset, and position 2 gets a
                // small left and a large right one.
                if(parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = spaceSmall
                    outRect.right = spaceLarge
                } else {
                    outRect.left = spaceLarge
                    outRect.right = spaceSmall
                }
            }
        })

        binding.recyclerView.addOnScrollListener(ScrollStateListener())

        // With both gestures off, the refresh layout starts neither a refresh nor a load-more by
        // itself.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)

        binding.shortcutView.setOnClickListener {
            SensorsTracker.trackShortcutKey(lookupText(""))
            ExtActions.open(lookupText(""))
        }
    }

    /**
     * During a refresh, an empty result keeps the old items on screen and only ends the refresh
     * animation. Otherwise the list is appended, and a pending load-more is finished.
     */
    private fun updateList(list: List<MemeBean>) {
        if (refreshing) {
            refreshing = false
            binding.refreshLayout.finishRefresh()

            if (list.isNotEmpty()) {
                adapter.setData(list)
            }
        } else {
            adapter.appendData(list)

            if (loadingMore) {
                loadingMore = false
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGlassFakeBinding {
        return FragmentGlassFakeBinding.inflate(inflater)
    }

    override fun release() {
    }

    private class ScrollStateListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a finger drag is tracked, not a fling or idle state, so one event
            // fires per drag.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // 出现滑动列表行为
                SensorsTracker.trackSlidingView(lookupText(""))
            }
        }
    }

    /**
     * A nested class, not an inner one, so it holds the fragment explicitly.
     */
    private class EmojiPermissionCallback(
        private val fragment: MagnifyGlassFakeFragment,
        private val url: String
    ) : PermissionHelper.PermissionCallback() {
        override fun onGranted() {
            fragment.downloadImage(fragment.requireContext(), url)
        }

    }

    /**
     * Every stage only writes a log line with the platform; for onError the message is added, and
     * it prints as "null" when the throwable or its message is absent.
     */
    private class ShareResultListener : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            Logger.log(
                lookupText(""),
                lookupText("") + platform
            )
        }

        override fun onResult(platform: SHARE_MEDIA?) {
            Logger.log(
                lookupText(""),
                lookupText("") + platform
            )
        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {

            Logger.log(
                lookupText(""),
                lookupText("") + platform + " " + throwable?.message
            )
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            Logger.log(
                lookupText(""),
                lookupText("") + platform
            )
        }

    }
}

/** The grid's span sizes: the first item spans the full row; the rest are laid out in two columns. */
class MemeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * With the span count of 2 set in initView, position 0 takes both spans, and positions 1 and 2
     * then share the next row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
