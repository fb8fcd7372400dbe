/*
 * Looks up feature services through ARouter and returns them as typed interfaces, keeping each
 * result in a cache keyed by route path. Every getter passes a path from TextHelper.lookupText to
 * the generic getProvider. That method checks the cache first and only navigates through ARouter
 * on a miss. Five of the getters (callback, analytics, ad SDK, subscriber and id) substitute an
 * anonymous no-op implementation when the lookup yields null, so their callers get a usable object
 * even without the module. The other getters can return null and callers must check for it.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.template.TextHelper;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import unnamed.AdPlatformProvider;
import unnamed.ActivityChecker;
import unnamed.ActivityProvider;
import unnamed.AppConfigProvider;
import unnamed.AdSdkService;
import unnamed.EcpmService;
import unnamed.IdProvider;
import unnamed.StorageProvider;
import unnamed.TemplateProvider;
import unnamed.SubscriberProvider;
import unnamed.TriFunction;
import unnamed.CallbackProvider;
import unnamed.AnalyticsProvider;
import unnamed.SecondaryProvider;

public class ProviderRouter {
    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a partly built
     * instance to another thread.
     */
    private static volatile ProviderRouter instance;

    /**
     * Maps each route path to the provider it resolved to. A null result from navigation is stored
     * as well, so that path is not navigated again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }

        return instance;
    }

    @Nullable
    public EcpmService getEcpmService() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public CallbackProvider getCallbackProvider() {
        // region 要求非null
        CallbackProvider callbackProvider = getProvider(TextHelper.lookupText(""));
        if (callbackProvider != null) {
            return callbackProvider;
        }

        // The no-op fallback ignores every call, so notifications and activity checks are silently
        // dropped when no real provider is routed.
        return new CallbackProvider() {

            @Override
            public void init(Context context) {

            }

            @Override
            public void notifyCallback() {

            }

            @Override
            public void registerActivityChecker(Context context, ActivityChecker activityChecker) {

            }
        };
    }

    @Nullable
    public AnalyticsProvider getAnalyticsProvider() {
        // region 要求非null
        AnalyticsProvider analyticsProvider = getProvider(TextHelper.lookupText(""));
        if (analyticsProvider != null) {
            return analyticsProvider;
        }

        // Besides ignoring calls, this fallback reports isInitialized as false, so callers can
        // tell that no analytics backend exists.
        return new AnalyticsProvider() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void init(Application application, String productId, @NotNull String emptyRegisterJSON, @NotNull String emptyLoginJSON, boolean controllerDebugEnable, int registerNotNull) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setLAEnabled(boolean enabled) {

            }

            @Override
            public void setIntentHandler(@NotNull TriFunction<? super Context, ? super Intent, ? super String, Unit> intentHandler) {

            }
        };
    }

    @Nullable
    public SecondaryProvider getSecondaryProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public TemplateProvider getTemplateProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public ActivityProvider getActivityProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public AdSdkService getOsServiceProvider() {
        // region 要求非null
        AdSdkService adSdkService = getProvider(TextHelper.lookupText(""));
        if (adSdkService != null) {
            return adSdkService;
        }

        return new AdSdkService() {

            @Override
            public void init(Context context) {

            }

            @Override
            public void setDebug(boolean isDebug) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public void initSdk(Application application, String appId, String appSecret, String appKey, boolean isDebug, int icon, String appName) {

            }
        };
    }

    @Nullable
    public StorageProvider getStorageProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public AdPlatformProvider getAdPlatformProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public AppConfigProvider getConfigProvider() {
        return getProvider(TextHelper.lookupText(""));
    }

    @Nullable
    public SubscriberProvider getSubscriberProvider() {
        // region 要求非null
        SubscriberProvider subscriber = getProvider(TextHelper.lookupText(""));
        if (subscriber != null) {
            return subscriber;
        }

        return new SubscriberProvider() {

            @Override
            public void init(Context context) {

            }

            @Override
            public void subscribe(Context context) {

            }
        };
    }

    public IdProvider getIdProvider() {
        IdProvider idProvider = getProvider(TextHelper.lookupText(""));
        if (idProvider != null) {
            return idProvider;
        }
        // Unlike the getters above, this one carries no nullable mark and always returns an
        // object; the fallback's prefix is an empty string.
        return new IdProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getIdPrefix() {
                return "";
            }
        };
    }

    /**
     * The cast to T is unchecked and erased, so a provider of the wrong type fails only later, at
     * the caller's assignment.
     */
    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Uses containsKey rather than a null check on get, so a path that previously resolved to
        // null returns null at once instead of navigating again.
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }

        T provider = null;
        try {
            // If navigation throws, the put is skipped and the path stays uncached, so the next
            // call tries ARouter again and the method returns null.
            provider = (T) ARouter.getInstance().build(path).navigation();
            providerCache.put(path, provider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return provider;
    }

}
