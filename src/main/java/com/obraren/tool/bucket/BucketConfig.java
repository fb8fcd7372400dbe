/*
 * Holds the settings that BucketInitializer.init receives: notification text and channel, routing
 * and link parts, activity and service classes, callbacks and flags. Values are gathered in the
 * nested Builder, whose fields mirror the config's own. build() copies them across in one pass,
 * applies the action fallback and pushes the debug flag to DeviceCheck and Logger. After build()
 * the config is read-only, apart from setters for the request code, the extra object and the
 * observer. Several getters are second names for another field, such as getAppKey for value and
 * isRedirectDisabled for silent.
 */
package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.template.TextHelper;
import com.obraren.tool.utils.DeviceCheck;
import com.obraren.tool.utils.Logger;

import java.util.List;

import net.keep.NotificationConfig;

import unnamed.ActivityChecker;
import unnamed.ConfigListener;
import unnamed.EventReporter2;

/**
 * Configuration passed to {@link BucketInitializer#init}; created through {@link Builder}.
 */
public class BucketConfig {
    /**
     * Unlike most fields, this one stays writable after build() through setRequestCode, so it can
     * be changed on a config that is already in use.
     */
    private int requestCode;

    private String content;

    private String title;

    /**
     * Only the builder's setActivityClass assigns this, so a config built without that call holds
     * null here.
     */
    @NonNull
    private Class<?> activityClass;

    @NonNull
    private String label = "";

    /**
     * Only the builder's setServiceClass assigns this, so a config built without that call holds
     * null here.
     */
    @NonNull
    private Class<?> serviceClass;

    private NotificationConfig notificationConfig;

    private ConfigListener listener;

    /**
     * channelName and channelId start as null, not "", in both the config and the builder, so
     * readers see null when no setter was called.
     */
    private String channelName;

    private String channelId;

    private String subtitle;

    private boolean autoCancel;

    private boolean keepAlive = false;

    private boolean debug = false;

    /**
     * Left at 0 for a bare instance, but every built config carries the builder's value, which
     * starts at 1.
     */
    private int type;

    private boolean cancelable;

    private Object extra;

    private EventReporter2 observer;

    private String actionName;
    private String actionUrl;

    /**
     * Also read through isRedirectDisabled, so both getters always agree.
     */
    private boolean silent;

    private boolean clickable;

    /**
     * Also returned by getExcludedActivities. build() stores the caller's list reference, so
     * changes made to that list after build() show through here.
     */
    private List<Class<?>> classList;

    /**
     * Also returned by getRawName. build() copies it into action when action is empty.
     */
    private String name = "";

    /**
     * TextHelper.lookupText is evaluated once for each new instance, so every config and builder
     * gets its own lookup result at construction time.
     */
    private String group = TextHelper.lookupText("");

    private String hint = "";

    /**
     * Also returned by getVersion.
     */
    private String subtext = "";

    private String ticker = "";

    private String summary = "";

    private int level = 0;

    private String path = "";

    private String query = "";

    private String scheme = "";

    private String host = "";

    private String pathPrefix = "";

    /**
     * Also returned by getPosition.
     */
    private String parameter = "";

    /**
     * Also returned by getAppKey.
     */
    private String value = "";

    /**
     * Also returned by getExtraParam.
     */
    private String extraPath = "";

    private String routeUrl = TextHelper.lookupText("");

    private String routeName = TextHelper.lookupText("");

    /**
     * Falls back to {@link #name} when left empty.
     */
    private String action = "";

    /**
     * Also returned by getSlotType.
     */
    private String category = TextHelper.lookupText("");

    private String mimeType = TextHelper.lookupText("");

    private ActivityChecker handler;

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Changes only this instance. The builder that produced it keeps its own requestCode.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns the same object that was passed to the builder or to setExtra; no copy is made.
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getLevel() {
        return level;
    }

    public String getPath() {
        return path;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getQuery() {
        return query;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getRouteName() {
        return routeName;
    }

    public ActivityChecker getHandler() {
        return handler;
    }

    public String getGroup() {
        return group;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getHint() {
        return hint;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getTicker() {
        return ticker;
    }

    public String getSummary() {
        return summary;
    }

    public String getExtraPath() {
        return extraPath;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ConfigListener getListener() {
        return listener;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getActionName() {
        return actionName;
    }

    public boolean isSilent() {
        return silent;
    }

    public EventReporter2 getObserver() {
        return observer;
    }

    /**
     * Replaces the observer that build() copied in. This affects only this config, not the
     * builder.
     */
    public void setObserver(EventReporter2 observer) {
        this.observer = observer;
    }

    @NonNull
    public Class<?> getActivityClass() {
        return activityClass;
    }

    @NonNull
    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public List<Class<?>> getClassList() {
        return classList;
    }

    public String getParameter() {
        return parameter;
    }

    public String getValue() {
        return value;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBigText() {
        return bigText;
    }

    /**
     * This field and the four below keep their construction-time TextHelper.lookupText values in
     * every built config, because build() assigns none of them.
     */
    private String iconPath = TextHelper.lookupText("");

    private String smallIcon = TextHelper.lookupText("");

    private String largeIcon = TextHelper.lookupText("");

    private String sound = TextHelper.lookupText("");

    private String bigText = TextHelper.lookupText("");

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getSound() {
        return sound;
    }

    /**
     * Reads the same silent flag as isSilent, so setSilent(true) on the builder makes this return
     * true.
     */
    public boolean isRedirectDisabled() {
        return silent;
    }

    /**
     * Same list as getClassList, under another name.
     */
    public List<Class<?>> getExcludedActivities() {
        return classList;
    }

    /**
     * Returns value, the string given to Builder.setValue.
     */
    public String getAppKey() {
        return value;
    }

    /**
     * Returns parameter, the string given to Builder.setParameter.
     */
    public String getPosition() {
        return parameter;
    }

    /**
     * Returns extraPath, the string given to Builder.setExtraPath.
     */
    public String getExtraParam() {
        return extraPath;
    }

    /**
     * Returns channelId, not channelName.
     */
    public String getChannel() {
        return channelId;
    }

    /**
     * Returns category, so it defaults to the TextHelper lookup result when setCategory is not
     * called.
     */
    public String getSlotType() {
        return category;
    }

    /**
     * Returns subtext, the string given to Builder.setSubtext.
     */
    public String getVersion() {
        return subtext;
    }

    /**
     * Returns name as set, without the action fallback that build() applies.
     */
    public String getRawName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained. build() can be
     * called more than once, and each call makes a new config from the current values and repeats
     * its global side effects.
     */
    public static final class Builder {

        private String name = "";

        private String group = TextHelper.lookupText("");

        private String hint = "";

        private String subtext = "";

        private String ticker = "";

        private String summary = "";

        private int level = 0;

        private String path = "";

        private String query = "";

        private String scheme = "";

        private String host = "";

        private String pathPrefix = "";

        private String parameter = "";

        private String value = "";

        private NotificationConfig notificationConfig;

        private String extraPath = "";

        private String routeUrl = TextHelper.lookupText("");

        private String routeName = TextHelper.lookupText("");

        private String action = "";

        private String category = TextHelper.lookupText("");

        private String mimeType = TextHelper.lookupText("");

        private String actionName;

        private String actionUrl;

        private boolean silent;

        /**
         * Starts as true, so built configs are clickable unless setClickable(false) is called.
         */
        private boolean clickable = true;

        private ConfigListener listener;

        private EventReporter2 observer;

        private boolean keepAlive = false;

        private boolean debug = false;

        @NonNull
        private String label = "";

        private Object extra;

        private ActivityChecker handler;

        private int requestCode;

        private String title;

        private String content;

        private List<Class<?>> classList;

        @NonNull
        private Class<?> activityClass;

        @NonNull
        private Class<?> serviceClass;

        private boolean autoCancel;

        private String subtitle;

        private String channelName;

        private String channelId;

        /**
         * Starts at 1, so built configs hold 1 rather than the config's own default of 0 unless
         * setType is called.
         */
        private int type = 1;

        private boolean cancelable;

        /**
         * Stored by the builder only; not copied into the built config.
         */
        private String subAction = TextHelper.lookupText("");

        public Builder() {
        }

        public Builder setListener(ConfigListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setActivityClass(@NonNull Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        /**
         * Same as new Builder(); it lets a chain start as Builder.create().setName(...).
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
            return this;
        }

        public Builder setRouteName(String routeName) {
            this.routeName = routeName;
            return this;
        }

        /**
         * label starts as "", so a config built without this call returns an empty label rather
         * than null.
         */
        public Builder setLabel(@NonNull String label) {
            this.label = label;
            return this;
        }

        public Builder setHandler(ActivityChecker handler) {
            this.handler = handler;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setParameter(String parameter) {
            this.parameter = parameter;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setSubtext(String subtext) {
            this.subtext = subtext;
            return this;
        }

        public Builder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setExtraPath(String extraPath) {
            this.extraPath = extraPath;
            return this;
        }

        /**
         * Copies the builder's values field by field into a fresh BucketConfig, so later setter
         * calls on the builder do not reach configs that are already built. Reference values such
         * as classList, extra and the listeners are shared, not copied.
         */
        public BucketConfig build() {
            BucketConfig config = new BucketConfig();
            config.summary = this.summary;
            config.path = this.path;
            config.extraPath = this.extraPath;
            config.name = this.name;
            config.mimeType = this.mimeType;
            config.routeUrl = this.routeUrl;
            config.parameter = this.parameter;
            config.value = this.value;
            config.group = this.group;
            config.query = this.query;
            config.ticker = this.ticker;
            config.host = this.host;
            config.category = this.category;
            config.routeName = this.routeName;
            config.action = this.action;
            config.pathPrefix = this.pathPrefix;
            config.subtext = this.subtext;
            config.scheme = this.scheme;
            config.hint = this.hint;
            config.level = this.level;
            config.cancelable = this.cancelable;
            config.type = this.type;
            config.notificationConfig = this.notificationConfig;
            config.listener = this.listener;
            config.clickable = this.clickable;
            config.actionUrl = this.actionUrl;
            config.actionName = this.actionName;
            config.silent = this.silent;
            config.observer = this.observer;
            config.activityClass = this.activityClass;
            config.serviceClass = this.serviceClass;
            config.label = this.label;
            config.requestCode = this.requestCode;
            config.extra = this.extra;
            config.classList = this.classList;
            config.title = this.title;
            config.content = this.content;
            config.keepAlive = this.keepAlive;
            config.debug = this.debug;
            config.handler = this.handler;
            config.channelId = this.channelId;
            config.channelName = this.channelName;
            config.subtitle = this.subtitle;
            config.autoCancel = this.autoCancel;
            // These two calls change global state on every build, so the most recently built
            // config decides the flag. BucketInitializer.init checks DeviceCheck.isEnabled() for
            // ARouter debug output and crash reporting, so build() has to run before init.
            DeviceCheck.setEnabled(this.debug);
            Logger.setEnabled(config.debug);
            // TextUtils.isEmpty is true for null as well as "", so both setAction(null) and never
            // calling setAction fall back to name. For example, name "sync" with action "" gives
            // action "sync", while action "open" is kept as it is.
            if (TextUtils.isEmpty(config.action)) {
                config.action = this.name;
            }
            return config;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public Builder setObserver(EventReporter2 observer) {
            this.observer = observer;
            return this;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix;
            return this;
        }

        /**
         * Keeps the caller's list itself, so edits made to it after build() are seen by the
         * config.
         */
        public Builder setClassList(@NonNull List<Class<?>> classList) {
            this.classList = classList;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A later call overwrites the earlier value.
         */
        public Builder setSubAction(String subAction) {
            this.subAction = subAction;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setServiceClass(@NonNull Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }
    }
}
