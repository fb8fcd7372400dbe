package net.rallaro.kidney;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.quavafen.template.TextHelper;

import java.io.Serializable;
import java.util.HashMap;

public class ProxyRegistry implements Serializable {
    private static HashMap<String, String> classNameMap = new HashMap<>();
    static {
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
        classNameMap.put(TextHelper.lookupText(""),TextHelper.lookupText(""));
    }

    public static String getClassName(String target) {
        return classNameMap.get(target);
    }

    public static IActivityLifecycle getProxy(String className) {
        IActivityLifecycle activityProxy = null;
        try {
            activityProxy = (IActivityLifecycle)Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return activityProxy;
    }

    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
