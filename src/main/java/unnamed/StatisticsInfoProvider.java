/*
 * Supplies parameters for the statistics SDK and is registered under an ARouter path so it can be
 * found by that path. Every getter reads the current config from BucketInitializer on each call
 * instead of keeping a copy. getName maps the raw name through PairLookup.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.template.TextHelper;
import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.utils.Logger;

/**
 * 统计SDK相关参数
 *
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsInfoProvider implements AdPlatformProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getAppKey() {
        return BucketInitializer.getConfig().getAppKey();
    }

    @Override
    public String getPosition() {
        return BucketInitializer.getConfig().getPosition();
    }

    @Override
    public String getExtraParam() {
        return BucketInitializer.getConfig().getExtraParam();
    }

    @Override
    public String getChannel() {
        return BucketInitializer.getConfig().getChannel();
    }

    @Override
    public String getSlotType() {
        return BucketInitializer.getConfig().getSlotType();
    }

    @Override
    public String getVersion() {
        return BucketInitializer.getConfig().getVersion();
    }

    @Override
    public String getName() {
        // The pair's first value says whether the raw name has a mapping, and its second holds the
        // mapped name. The lookup is repeated for the log line and for the return, each time on a
        // freshly read raw name.
        boolean present = PairLookup.lookup(BucketInitializer.getConfig().getRawName()).getFirst();
        Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + BucketInitializer.getConfig().getRawName() + TextHelper.lookupText("") + present + TextHelper.lookupText("") + PairLookup.lookup(BucketInitializer.getConfig().getRawName()).getSecond());
        if (present) {
            return PairLookup.lookup(BucketInitializer.getConfig().getRawName()).getSecond();
        } else {
            Logger.log(TextHelper.lookupText(""), TextHelper.lookupText("") + BucketInitializer.getConfig().getRawName() + TextHelper.lookupText("") + BucketInitializer.getConfig().getRawName() + TextHelper.lookupText(""));
            // With no mapping, the raw name itself is returned with a looked-up suffix appended.
            return BucketInitializer.getConfig().getRawName() + TextHelper.lookupText("");
        }
    }
}
