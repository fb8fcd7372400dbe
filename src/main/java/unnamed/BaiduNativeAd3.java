/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd type, taking the title, description, icon,
 * images, brand and button text from the response. getAdvancedView builds and renders one
 * XNativeView for the response on first use. The list form of doRegister connects the container
 * and click views to the response's interaction listener. That listener records the impression and
 * forwards show and click events through notifyAdShow and notifyAdClick. The single-view
 * doRegister wraps its view in a list and delegates to the list form only when a reflective method
 * lookup on NativeAd fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAd<NativeResponse> {
    /**
     * Created on the first getAdvancedView call and reused after that.
     */
    private XNativeView adView;
    private Context context;

    public BaiduNativeAd3(Context context, NativeResponse response, IAdListener listener) {
        super(response, listener);
        this.context = context;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // Built and rendered once; later calls return the same view without rendering again.
        if (adView == null) {
            adView = new XNativeView(context);
            adView.setShowProgress(true);
            adView.setProgressBarColor(Color.GRAY);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressHeightInDp(1);
            adView.setNativeItem(mNativeAdObj);
            adView.render();
        }
        return adView;
    }

    @Override
    public String getBtnText() {
        // Action type 2 (see isIsApp) selects the download label, and any other type selects the
        // detail label.
        int actionText = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdCoreContext.getApplication().getResources().getString(actionText);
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
        // Cached in the inherited field on the first call. A single image URL takes precedence,
        // and the multi-picture list is used only when that URL is empty. With neither, an empty
        // list is cached.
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
    public void unRegisterView() {

    }

    /**
     * 注册渲染用的view
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered without a response, or when the click view list is null or empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup nativeView = container;
            // Fallback for a null container: use the first click view itself if it is a ViewGroup,
            // otherwise its parent; if neither applies, nativeView stays null.
            if (nativeView == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    nativeView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    nativeView = (ViewGroup) view.getParent();
                }
            }
            // Copied into a separate local because nativeView is reassigned above, and the
            // anonymous listener can only capture an effectively final variable.
            View viewForInteraction = nativeView;
            // The same list is passed as both view-list arguments.
            mNativeAdObj.registerViewForInteraction(nativeView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogUtils.logw(null, TextHelper.lookupText(""));
                    // The impression is recorded against the registered view before the show is
                    // reported.
                    mNativeAdObj.recordImpression(viewForInteraction);
                    notifyAdShow();
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onAdClick() {
                    LogUtils.logw(null, TextHelper.lookupText(""));
                    notifyAdClick();
                }
            });
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean hasFindMethod = false;
        try {
            // Looks up a declared method on NativeAd with a (ViewGroup, List) signature under a
            // looked-up name; only if it is absent does this method register anything itself.
            NativeAd.class.getDeclaredMethod(TextHelper.lookupText(""), ViewGroup.class, List.class);
            hasFindMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the lookup succeeds, this method registers nothing.
        if (!hasFindMethod) {
            LogUtils.logw(null, TextHelper.lookupText(""));
            List<View> listView = new ArrayList<>();
            listView.add(clickView);
            doRegister(container, listView);
        }
    }
}
