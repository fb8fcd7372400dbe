package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdPlatformProvider extends IProvider {
    String getAppKey();

    String getPosition();

    String getExtraParam();

    String getChannel();

    String getSlotType();

    String getVersion();

    String getName();
}
