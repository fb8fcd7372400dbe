/*
 * Declares an ARouter provider contract (it extends IProvider) for toggling debug mode, reporting
 * whether initialization has happened, registering application callbacks, and initializing with an
 * app id, channel values and a device string.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdSdkService extends IProvider {


    /**
     * 设置是否使用debug模式
     *
     * @param debug true代表使用debug模式，false代表关闭debug模式
     */
    public void setDebug(boolean debug);

    /**
     * 是否已经初始化
     *
     * @return true表示已经初始化
     */
    public boolean isInitialized();

    public void registerCallbacks(Application application);


    void initSdk(Application context, String adAppId, String kleinIsOpen, String channelCode, boolean debug, int channelSource, String deviceChat);
}
