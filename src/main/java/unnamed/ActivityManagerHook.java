/*
 * Wraps the process-wide IActivityManager in a dynamic proxy on API 24–28 so that two specific
 * binder calls can no longer throw into their callers. installHook finds the
 * android.util.Singleton static field in ActivityManager, reads its mInstance, wraps that object
 * in HookInvocationHandler and writes the proxy back into the same field. Calls made through that
 * singleton afterwards pass through invoke. For reportSizeConfigurations and isTopOfTask, invoke
 * turns null results and exceptions into false; every other method is forwarded unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.obraren.tool.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通过动态代理Hook IActivityManager，处理reportSizeConfigurations()和isTopOfTask()的调用
 *
 */
public class ActivityManagerHook {

    public static final String TAG = "HookActivityManager";

    /**
     * 安装钩子Hook
     */
    public void installHook(){
        //仅在Android 7.0~9.0（API 24~28）上安装此Hook
        if(!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)){
            return;
        }
        Logger.log(TAG, "IActivityManager hook ...");
        try {
            String message = "";
            Class<?> singletonClass = Class.forName("android.util.Singleton");
            Object iActivityManagerSingleton = null;
            // The field is found by type rather than by name, so the first declared field of type
            // Singleton is used; get(null) works because that field is static.
            for(Field field : ActivityManager.class.getDeclaredFields()){
                if(field.getType() == singletonClass){
                    field.setAccessible(true);
                    iActivityManagerSingleton = field.get(null);
                    break;
                }
            }

            if(iActivityManagerSingleton == null){
                message = "Not found IActivityManagerSingleton field in class ActivityManager.";
            } else{
                // If mInstance is still null, nothing is replaced and only a message is logged.
                Field singletonMInstanceField = singletonClass.getDeclaredField("mInstance");
                singletonMInstanceField.setAccessible(true);
                Object iActivityManagerInstance = singletonMInstanceField.get(iActivityManagerSingleton);
                if(iActivityManagerInstance == null){
                    message = "Not found IActivityManager instance.";
                }else{
                    InvocationHandler invocationHandler = new HookInvocationHandler(iActivityManagerInstance);
                    Class<?> activityManagerClass = Class.forName("android.app.IActivityManager");
                    // The proxy implements only IActivityManager and uses that interface's class
                    // loader. Writing it back into mInstance makes later reads of the singleton
                    // return the proxy instead of the real object.
                    Object newProxy = Proxy.newProxyInstance(
                            activityManagerClass.getClassLoader(),
                            new Class[]{activityManagerClass},
                            invocationHandler);
                    singletonMInstanceField.set(iActivityManagerSingleton, newProxy);
                    Logger.log(TAG, "IActivityManager hook success.");
                }
            }
            Logger.log(TAG, message);
        }catch (Throwable throwable){
            Logger.log(TAG, "IActivityManager hook fail: " + throwable);
        }
    }

    private class HookInvocationHandler implements InvocationHandler{
        /**
         * The real IActivityManager instance that every proxied call is forwarded to.
         */
        private Object target;

        public HookInvocationHandler(Object target){
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String key = method.getName();
            Logger.log(TAG, "invoke: " + key + "()");
            // These two methods always produce a value: a null result becomes false, and any
            // exception from the call, including an InvocationTargetException wrapping a remote
            // failure, is caught and mapped to false.
            if("reportSizeConfigurations".equals(key) || "isTopOfTask".equals(key)){
                try {
                    Boolean value = (Boolean) method.invoke(target, args);
                    Logger.log(TAG, "reportSizeConfigurations() invoke success");
                    return value == null ? false : value;
                } catch (Exception e) {
                    Logger.log(TAG, "reportSizeConfigurations() invoke exception: " + e);
                }
                return false;
            }
            // Unwrapping InvocationTargetException rethrows the exception the real method threw,
            // such as a RemoteException, so callers see the same exception type as without the
            // proxy.
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }
}
