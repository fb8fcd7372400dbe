/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd model: getters read title, description,
 * icon, images and brand from the wrapped response, and getAdvancedView lazily builds one video
 * view for video creatives. Registration goes through the list-based doRegister, which picks a
 * root view and forwards Baidu exposure and click callbacks to notifyAdShow and notifyAdClick. The
 * single-view doRegister reaches that path only after a reflective method lookup on NativeAd
 * fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告化处理
 *
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {
    /**
     * 视频View,一个BDNativeAd仅对应一个视频View
     */
    protected XNativeView videoView;
    /**
     * 保存Context,用于创建视频View
     */
    private final Context context;

    public BaiduNativeAd(Context context,NativeResponse nativeAd, IAdListener adListener) {
        super(nativeAd, adListener);
        this.context = context;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        // The reflective lookup decides the path: when NativeAd declares the looked-up method
        // taking ViewGroup and List, this overload registers nothing itself; NoSuchMethodException
        // is printed and leaves hasMethod false.
        boolean hasMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(TextHelper.lookupText(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The fallback wraps the single view in a one-element list so the list overload registers
        // it with the same container.
        if (!hasMethod) {
            LogUtils.logw(null, TextHelper.lookupText(""));
            List<View> views = new ArrayList<>();
            views.add(view);
            doRegister(container, views);
        }
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null, TextHelper.lookupText("") + mNativeAdObj.getBaiduLogoUrl());
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // Video is used only when the response has a non-empty video URL and a positive duration;
        // otherwise the branch logs and null is returned.
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
            //当广告物料包含视频时，创建并返回视频View
            if (videoView == null) {
                // Built once and kept in videoView, so repeated calls return the same rendered
                // instance instead of rendering again.
                videoView = new XNativeView(this.context);
                //是否显示视频进度条
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(0xFF888888);//灰色进度条
                videoView.setProgressBackgroundColor(0xFF000000);//黑色背景
                //进度条高度
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(mNativeAdObj);
                videoView.render();
            }
            return videoView;
        } else {
            LogUtils.logi(null, TextHelper.lookupText(""));
        }
        return null;
    }

    @Override
    public String getBtnText() {
        // Action type 2 counts as an app ad (see isIsApp) and selects the download label; every
        // other type gets the detail label.
        int btnTextRes = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdCoreContext.getContext().getResources().getString(btnTextRes);

    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Computed once and cached: a single image URL wins over the multi-picture list, so a
        // response with both yields one entry; with neither, an empty list is cached and returned.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }

        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return TextHelper.lookupText("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull final List<View> views) {
        // Returns silently, registering nothing, when the response is missing or no views were
        // given.
        if (mNativeAdObj == null
                || views == null ||
                views.size() <= 0) {
            return;
        }

        final ViewGroup regView;
        // Root view choice: the given container; if none, the first view when it is itself a
        // ViewGroup, else that view's parent cast to ViewGroup, else null.
        if (container == null) {
            View firstView = views.get(0);
            if (firstView instanceof ViewGroup) {
                regView = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                regView = (ViewGroup) firstView.getParent();
            } else {
                regView = null;
            }
        } else {
            regView = container;
        }

        // The same views list is passed for both list parameters of registerViewForInteraction,
        // and Baidu's callbacks come back through the listener below.
        mNativeAdObj.registerViewForInteraction(regView, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                LogUtils.logw(null, TextHelper.lookupText(""));
                // On exposure the impression is recorded against the chosen root view before the
                // show notification fires.
                mNativeAdObj.recordImpression(regView);
                notifyAdShow();
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, TextHelper.lookupText(""));
            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, TextHelper.lookupText(""));
                notifyAdClick();
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, TextHelper.lookupText(""));
            }

            @Override
            public void onADExposureFailed(int i) {

            }
        });
    }

}
