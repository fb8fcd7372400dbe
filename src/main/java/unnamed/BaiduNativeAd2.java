/*
 * Adapts a Baidu NativeResponse to the NativeAd base type. The getters map the base class's title,
 * description, icon, image, source, logo and button-text queries onto the response. Registration
 * wires views so that the response's exposure and click callbacks reach notifyAdShow and
 * notifyAdClick. The single-view doRegister uses reflection to look for a method on NativeAd that
 * takes a ViewGroup and a List. When that method is absent, it wraps the advanced view in a list
 * and delegates to the list overload, which picks a container view and registers it with the
 * response.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse bdNativeInfo, IAdListener listener){
        super(bdNativeInfo,listener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup nativeView, @NonNull View advancedView) {
        boolean findMethod = false;
        try {
            // getDeclaredMethod sees only methods declared directly on NativeAd, not inherited
            // ones. When the lookup throws NoSuchMethodException, findMethod stays false.
            NativeAd.class.getDeclaredMethod(TextHelper.decode(""), ViewGroup.class, List.class);
            findMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!findMethod) {
            LogUtils.logw(null, TextHelper.decode(""));

            // The advanced view becomes the only clickable view handed to the list overload.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(advancedView);
            doRegister(nativeView, clickableViews);
            return;
        }

    }

    /**
     * 返回广告标签
     *
     * @return 广告标签
     */
    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    /**
     * @return 返回广告操作按钮文字
     */
    @Override
    public String getBtnText() {

        // The download text is the default, and the detail text replaces it when isIsApp reports a
        // non-app ad.
        int strId = R.string.baidu_ad_btn_ad_download;
        if (!isIsApp()) {
            strId = R.string.baidu_ad_btn_ad_detail;
        }

        return AdCoreContext.getContext().getResources().getString(strId);
    }

    /**
     * 获取广告描述
     *
     * @return 描述
     */
    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    /**
     * 获取广告小图标
     *
     * @return icon url
     */
    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached. A single image URL takes precedence over the
        // multi-picture list. If both are empty, the cached list stays empty and later calls
        // return it without checking the response again.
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

    /**
     * 广告来源
     */
    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return TextHelper.decode("");
    }

    /**
     * 获取广告标题
     *
     * @return title
     */
    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // An action type of 2 counts as an app ad, and that choice selects the download button
        // text in getBtnText.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup nativeView, @NonNull List<View> clickableViews) {

        // Registration is skipped when there is no response or no clickable view, so callers get
        // no exposure or click callbacks in those cases.
        if (mNativeAdObj == null || clickableViews == null || clickableViews.size() <= 0) {
            return;
        }

        // With no container given, the first clickable view is used if it is a ViewGroup;
        // otherwise its parent is cast to ViewGroup, and with no parent the container stays null.
        if (nativeView == null) {
            View view = clickableViews.get(0);
            if (view instanceof ViewGroup) {
                nativeView = (ViewGroup) view;
            } else if (view.getParent() != null) {
                nativeView = (ViewGroup) view.getParent();
            } else {
                nativeView = null;
            }
        }
        // The anonymous listener can capture only an effectively final variable, and nativeView
        // may be reassigned above, so its final value is copied here.
        final View finalView = nativeView;
        // The same clickable list is passed for both view-list parameters of the response.
        mNativeAdObj.registerViewForInteraction(nativeView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

            /**
             * 广告展示被认为有效的回调函数。
             */
            @Override
            public void onADExposed() {
                LogUtils.logw(null, TextHelper.decode(""));

                // The impression is recorded against the resolved container before the base class
                // is told the ad was shown.
                mNativeAdObj.recordImpression(finalView);
                notifyAdShow();
            }

            /**
             * 广告状态发生变化的回调函数。
             */
            @Override
            public void onADStatusChanged() {

            }

            /**
             * 广告曝光失败的回调函数。
             */
            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onAdUnionClick() {

            }

            /**
             * 广告点击的回调函数。
             */
            @Override
            public void onAdClick() {
                LogUtils.logw(null, TextHelper.decode(""));

                // Clicks are forwarded to the base class; union clicks, status changes and
                // exposure failures are left unhandled.
                notifyAdClick();
            }
        });
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {

    }
}
