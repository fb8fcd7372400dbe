/*
 * Wraps the Sensors Data analytics SDK for the app: start configures and creates the shared SDK
 * instance, registers super properties and callbacks, and turns on auto tracking, while init
 * identifies the user and turns on data collection. init also fetches remote properties, which
 * filterProperties turns into SDK super properties. Keys or values that fail checks are queued as
 * TrackProperty entries in pendingProperties, and those entries are sent as events two seconds
 * after a successful fetch. The remaining public methods send single events or register one super
 * property through the same shared instance, so start must run before any of them.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI.AutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.template.TextHelper;
import com.obraren.tool.network.AccountHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DelayExecutor;
import com.obraren.tool.utils.DeviceCheck;
import com.obraren.tool.utils.Logger;
import com.obraren.tool.utils.SpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIdProvider;
import unnamed.ChannelUtils;
import unnamed.PreferenceConfig;
import unnamed.StatisticsReporter;

public class SensorsTracker {
    private static final String FIRST_OPEN_KEY = TextHelper.lookupText("");
    private static final String EVENT_NAME_KEY = TextHelper.lookupText("");

	private static final String TAG = SensorsTracker.class.getSimpleName();
	/**
	 * Shared by isValidKey and filterProperties, which add rejected keys or values, and by the
	 * delayed runnable in fetchRemoteProperties, which reports each entry as an event.
	 */
	private static List<TrackProperty> pendingProperties = new ArrayList<>();
	/**
	 * Matched against the whole key with matches(), not find(), ignoring case.
	 */
	private static final Pattern keyPattern = Pattern.compile(TextHelper.lookupText(""), Pattern.CASE_INSENSITIVE);

	/**
	 * Returns true only for a non-empty key that fully matches keyPattern. Any rejection also
	 * queues a TrackProperty describing it, so callers only need to skip the key.
	 */
	private static boolean isValidKey(String key) {
		if(key == null || key.length() < 1) {
			pendingProperties.add(new TrackProperty(TextHelper.lookupText(""),
					TextHelper.lookupText("")));
			return false;
		}

		Matcher matcher = keyPattern.matcher(key);
		if(!matcher.matches()) {
			pendingProperties.add(new TrackProperty(key, TextHelper.lookupText("") + key + TextHelper.lookupText("")));
			return false;
		}

		return true;
	}

    public static void init(Context context) {

        SensorsDataAPI.sharedInstance().identify(AppIdProvider.getAppId(context));

        //重新开启采集
        SensorsDataAPI.sharedInstance().enableDataCollect();

        fetchRemoteProperties(context);
    }

	/**
	 * Converts a fastjson object into an org.json object holding only the valid, supported
	 * entries. A null input gives an empty object. Note that it writes converted or truncated
	 * values back into the input map before copying them out.
	 */
	private static JSONObject filterProperties(com.alibaba.fastjson.JSONObject properties) {
		JSONObject jsonObject = new JSONObject();
		if(properties == null) {
			return jsonObject;
		}

		for (String key : properties.keySet()) {
			if(!isValidKey(key)) {
				continue;
			}

			try {
				Object value = properties.get(key);
				if (value instanceof com.alibaba.fastjson.JSONArray) {
					// A fastjson array is rebuilt as an org.json JSONArray and stored back under
					// the same key, so the type check below accepts it.
					properties.put(key, value = new JSONArray((com.alibaba.fastjson.JSONArray) value));
				}
				// Only string-like, numeric, array, boolean and date values are copied. A null
				// value fails every instanceof, reaches value.toString() in the else branch, and
				// its exception sends it to the catch path instead.
				if(value instanceof CharSequence || value instanceof Number || value instanceof JSONArray || value instanceof Boolean || value instanceof Date) {

                    // One looked-up key gets a 16382-character limit and every other key gets
                    // 8191. For example, a 9000-character string under another key is cut to its
                    // first 8191 characters plus a suffix, and a string of exactly 8191 is kept
                    // whole.
                    if (TextHelper.lookupText("").equals(key)) {
                        if (value instanceof String && ((String) value).length() > 16382) {
                            properties.put(key, ((String) value).substring(0, 16382) + TextHelper.lookupText(""));
                            pendingProperties.add(new TrackProperty(key, TextHelper.lookupText("") + key + TextHelper.lookupText("") + value.toString() + TextHelper.lookupText("")));
                        }
                    } else {
                        if (value instanceof String && ((String) value).length() > 8191) {
                            properties.put(key, ((String) value).substring(0, 8191) + TextHelper.lookupText(""));
                            Logger.log(TextHelper.lookupText("") + key + TextHelper.lookupText("") + value.toString() + TextHelper.lookupText(""));
                            pendingProperties.add(new TrackProperty(key, TextHelper.lookupText("") + key + TextHelper.lookupText("") + value.toString() + TextHelper.lookupText("")));
                        }
                    }
					// Reads back from properties rather than using value, so a truncated or
					// converted value is what gets copied.
					jsonObject.put(key, properties.get(key));
				} else {
					pendingProperties.add(new TrackProperty(key, TextHelper.lookupText("") + key + TextHelper.lookupText("") + value.toString() + TextHelper.lookupText("")));
				}
			} catch (Exception ex) {
				pendingProperties.add(new TrackProperty(key, TextHelper.lookupText("") + key + TextHelper.lookupText("")));
			}
		}
		return jsonObject;
	}

    /**
     * Turns on automatic app start, app end and screen view events, then Fragment page views. A
     * failure is only printed and does not stop start.
     */
    private static void enableAutoTrack() {
        // SDK自动收集APP端的事件
        try {
            List<AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(AutoTrackEventType.APP_START);//APP启动
            eventTypeList.add(AutoTrackEventType.APP_END);//APP结束
            eventTypeList.add(AutoTrackEventType.APP_VIEW_SCREEN);//页面浏览事件
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            //配置Fragment自动打点
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any other method here, because it creates the shared SDK instance that they
     * all use. needStartSdk chooses between starting collection now through init and creating the
     * SDK with collection disabled. debugMode controls SDK logging.
     */
    public static void start(Application application, boolean needStartSdk, boolean debugMode) {
        //设置神策配置
        String url;
        // Test mode sends data to the ad platform provider's test endpoint instead of its normal
        // one.
        if (DeviceCheck.isTestMode()) {
            url = ProviderRouter.getInstance().getAdPlatformProvider().getSensorsTestUrl();
        } else {
            url = ProviderRouter.getInstance().getAdPlatformProvider().getSensorsUrl();
        }

        SAConfigOptions saConfigOptions = new SAConfigOptions(url);
        saConfigOptions.enableHeatMap(true);


        saConfigOptions.enableLog(debugMode);
        String channel;
        // Collection is disabled in the options before the instance is created, so no data is sent
        // until something later enables it, such as init.
        if (!needStartSdk) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.sharedInstance(application, saConfigOptions);
        if (needStartSdk) {
            init(application);
        }
        channel = ChannelUtils.getChannel(application);



        //首次设置， 使用profileSetOnce添加
        try {
            JSONObject profileSetOnce = new JSONObject();
            profileSetOnce.put(TextHelper.lookupText(""), ProviderRouter.getInstance().getAdPlatformProvider().getProductName());
            profileSetOnce.put(TextHelper.lookupText(""), channel);
            profileSetOnce.put(TextHelper.lookupText(""), (AppUtils.getAppName()));

            //首次设置， 使用profileSetOnce添加
            if (SpUtils.getBoolean(FIRST_OPEN_KEY, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profileSetOnce);
                // post one time when first time to start app
                SpUtils.putBoolean(FIRST_OPEN_KEY, false);
            }

            // 设置公共属性
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextHelper.lookupText(""), ProviderRouter.getInstance().getAdPlatformProvider().getProductName());
            //渠道号
            jsonObject.put(TextHelper.lookupText(""), channel);
            // 账号登陆状态
            jsonObject.put(TextHelper.lookupText(""), !TextUtils.isEmpty(AccountHelper.getToken()));
            // 项目Id
            jsonObject.put(TextHelper.lookupText(""), ProviderRouter.getInstance().getConfigProvider().getPrdId());
            jsonObject.put(TextHelper.lookupText(""), PreferenceConfig.getCachedValue());
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(AppUtils.getAppVersionCode()));
            // 渠道号
            jsonObject.put(TextHelper.lookupText(""), channel);
            //应用版本号
            jsonObject.put(TextHelper.lookupText(""), AppUtils.getAppVersionCode());
            // Any exception in this try block skips the remaining puts and the super property
            // registration, and nothing is logged.
            jsonObject.put(TextHelper.lookupText(""), 306);
            //用于注册公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);

        } catch (Exception e) {

        }


        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // For two looked-up event names, checks whether this is the first such event
                // today. If so, it reports statistics, flushes the SDK queue 300 ms later and
                // stores today's day of year. The stored value defaults to 0, and DAY_OF_YEAR is
                // never 0, so the first event on a fresh install always reports.
                if (eventName.equals(TextHelper.lookupText("")) || eventName.equals(TextHelper.lookupText(""))) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int lastReportDay = SpUtils.getInt(TextHelper.lookupText(""), 0);
                    if (today != lastReportDay) {
                        // 是新的一天
                        StatisticsReporter.getInstance(application).reportStatistics();
                        DelayExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                            }
                        }, 300);

                        SpUtils.putInt(TextHelper.lookupText(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }

                }
                // Returns true for every event, so this callback only adds side effects and never
                // filters events out.
                return true;
            }
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // Reads the event name from the tracked JSON. If that field is missing,
                    // getString throws and the exception is printed instead of scheduling a flush.
                    String event = jsonObject.getString(TextHelper.lookupText(""));
                    if (event.equals(TextHelper.lookupText(""))) {
                        // 延迟后发送
                        DelayExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {

            }
        });

        // Registered after the callbacks so that the installation event and the auto-tracked
        // events below pass through them.
        SensorsDataAPI.sharedInstance().enableLog(debugMode);
        enableAutoTrack();

        trackInstallation();

        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();

        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

	/**
	 * Does nothing for a null context. It uses the application context, so the async callback does
	 * not hold on to a caller's Activity.
	 */
	private static void fetchRemoteProperties(Context context) {
		if(context == null) {
			return;
		}
		StatisticsReporter.getInstance(context.getApplicationContext()).fetchData(new IResponse<com.alibaba.fastjson.JSONObject>() {
			@Override
			public void onSuccess(com.alibaba.fastjson.JSONObject data) {
				// filterProperties runs before the delayed task is posted, so any problems it
				// finds are already in pendingProperties when that task runs two seconds later.
				SensorsDataAPI.sharedInstance().registerSuperProperties(filterProperties(data));

				DelayExecutor.postDelayed(new Runnable() {
					@Override
					public void run() {

						try {
							// One JSON object is reused across the loop. Each pass overwrites the
							// same two keys, and each pending entry is sent as a separate event.
							JSONObject properties = new JSONObject();
							for (TrackProperty trackProperty : pendingProperties) {
								properties.put(TextHelper.lookupText(""), trackProperty.getKey());
								properties.put(TextHelper.lookupText(""), trackProperty.getValue());
								track(TextHelper.lookupText(""), properties);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, 2000);
			}

			@Override
			public void onFailure(String code, String msg) {
				Logger.log(TextHelper.lookupText("") + code + TextHelper.lookupText("") + msg);
			}
		});
	}

	/**
	 * Registers the string under one fixed looked-up key as a super property, replacing any
	 * earlier value under that key, so later events carry it.
	 */
	public static void registerStringProperty(String property) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(TextHelper.lookupText(""), property);
			SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Same as registerStringProperty but with a boolean, under its own looked-up key.
     */
    public static void registerBooleanProperty(boolean property) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextHelper.lookupText(""), property);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用此方法监听X5WebView内部页面
     */
    public static void showX5WebView(WebView x5WebView) {
        // A null view is ignored. The true argument is passed to the SDK's X5 WebView hook
        // unchanged.
        if (x5WebView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(x5WebView, true);
        }
    }

    /**
     * Sends one event with the extra and from values and a third field set to an empty string. If
     * a put fails, the partly filled object is still tracked.
     */
    public static void trackWithExtra(String extra, String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), extra);
            jsonObject.put(TextHelper.lookupText(""), from);
            jsonObject.put(TextHelper.lookupText(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(TextHelper.lookupText(""), jsonObject);
    }

    /**
     * Mutable key/value record for a rejected property. The constructor takes the key first,
     * although the fields are declared value first.
     */
    public static class TrackProperty {

		private String value;
		private String key;

		public TrackProperty(String key, String value) {
			this.value = value;
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

    /**
     * Sends the name, the description only when it is non-empty, and the OS API level as a string.
     * It calls the SDK directly, so it skips the empty-name guard in track.
     */
    public static void trackAppEvent(String name, String desc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), name);
            if (!StringUtils.isEmpty(desc)) {
                jsonObject.put(TextHelper.lookupText(""), desc);
            }
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as trackAppEvent, sent under a different looked-up event name.
     */
    public static void trackSdkEvent(String name, String desc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.lookupText(""), name);
            if (!StringUtils.isEmpty(desc)) {
                jsonObject.put(TextHelper.lookupText(""), desc);
            }
            jsonObject.put(TextHelper.lookupText(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(TextHelper.lookupText(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void trackInstallation() {
        // Reports the install event through the SDK's own installation tracking, called once per
        // start.
        SensorsDataAPI.sharedInstance().trackInstallation(TextHelper.lookupText(""));
    }

    /**
     * An empty or null event name is dropped without sending anything. A null property object is
     * replaced with an empty one, so the SDK always receives an object.
     */
    public static void track(String eventName, JSONObject jsonObject) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
    }
}
