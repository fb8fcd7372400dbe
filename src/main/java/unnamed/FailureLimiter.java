/*
 * Blocks part of the requests for ids that failed today with code 20001 and the expected message,
 * for listed amounts only. report adds its second argument to a daily set on that failure and
 * removes it on any other report. track looks up its first argument and, if it is present, returns
 * 5 with a chance of limitPercent in 100. The whole limiter stays off unless setConfig got a
 * non-empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FailureLimiter implements EventReporter {

    private final String expectedTag = TextHelper.lookupText("");
    private final int targetCode = 20001;

    /**
     * -1 means unset, so the first check only records today and clears nothing.
     */
    private int currentDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private boolean enabled = false;
    private int limitPercent;
    private List<String> whiteList;

    @Override
    public int track(String key, String type, String amount, boolean mustSuccess, boolean hasSeat) {
        if (!enabled){
            return 0;
        }

        if (!TextHelper.lookupText("").equals(type)){
            return 0;
        }
        if (mustSuccess){
            return 0;
        }
        if (hasSeat){
            return 0;
        }
        if (TextUtils.isEmpty(amount)){
            return 0;
        }
        // 如果不在白名单里，不拦截
        if (whiteList==null||!whiteList.contains(amount)){
            return 0;
        }
        // Reached only with both flags false and a non-empty, listed amount. Every earlier guard
        // returns 0, which means pass.
        resetDailyIfNeeded();
        String id = keyOf(key);
        if (!seenKeys.contains(id)){
            return 0;
        }
        // nextInt(100) gives 0 to 99, so limitPercent 30 blocks about 30 calls in 100; 0 never
        // blocks and 100 always does.
        if (new Random().nextInt(100) < limitPercent){
            LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("")+key);
            return 5;
        }
        LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("")+key);
        return 0;
    }

    @Override
    public void log(String key, String flowId, String type) {

    }

    @Override
    public void report(String id, String flowId, String type, int errorCode, String msg) {
        if (!enabled){
            return;
        }

        if (!TextHelper.lookupText("").equals(type)){
            return;
        }

        resetDailyIfNeeded();

        // Only code 20001 with the exact expected text marks the id. Any other report clears it,
        // so one different result lifts the block.
        if (errorCode == targetCode && expectedTag.equals(msg)){
            boolean added = seenKeys.add(keyOf(flowId));
            if (added){
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("")+flowId+"   "+id);
            }
        }else {
            boolean removed = seenKeys.remove(keyOf(flowId));
            if (removed){
                LogUtils.logd(TextHelper.lookupText(""), TextHelper.lookupText("")+flowId+"   "+id + errorCode + "  "+msg);
            }
        }
    }

    /**
     * Identity mapping, shared by the add and remove in report and the lookup in track.
     */
    private String keyOf(String flowId) {
        return flowId;
    }

    private void resetDailyIfNeeded() {
        // Compares the day of month only. The 5th and the 6th differ and clear the set, but the
        // 5th of two consecutive months match if no call falls between them.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1) {
            currentDay = today;
        } else if (currentDay != today) {
            seenKeys.clear();
            currentDay = today;
        }
    }

    public void setConfig(int limitPercent, List<String> whiteList){
        this.limitPercent = limitPercent;
        this.whiteList = whiteList;
        // Enabling depends only on the list: a null or empty list turns the limiter off, even with
        // limitPercent 100.
        enabled = whiteList!=null&&whiteList.size()>0;
        String whiteListText = whiteList!=null?whiteList.toString():TextHelper.lookupText("");
        LogUtils.logd(TextHelper.lookupText(""), new StringBuilder().append(TextHelper.lookupText("")).append(limitPercent).append(TextHelper.lookupText("")).append(whiteListText).append(TextHelper.lookupText("")).append(TextHelper.lookupText(enabled ? "" : "")).append(TextHelper.lookupText("")).toString());
    }
}
