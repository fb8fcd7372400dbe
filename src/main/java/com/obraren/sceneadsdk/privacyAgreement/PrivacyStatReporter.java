/*
 * Sends privacy-dialog analytics events through SensorsDataManager.trackEvent, each with a
 * JSONObject of int properties. Each of the three static methods fills its properties and sends
 * under its own event name. The nested interfaces hold the int codes callers pass and some string
 * key constants. A JSONException while filling is only printed, and the event is still sent with
 * whatever properties were already added.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.sensorsdata.SensorsDataManager;

/**
 * 隐私协议弹框相关统计上报
 *
 */
public class PrivacyStatReporter {

    /**
     * Records the click count and an ActionType code. For example,
     * reportFirstEvent(ActionType.ACTION_SHOW, 0) sends properties 0 and 1.
     */
    public static void reportFirstEvent(int action, int thirdClickCount) {
        JSONObject property = new JSONObject();
        try {
            property.put(TextHelper.lookupText(""), thirdClickCount);
            property.put(TextHelper.lookupText(""), action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataManager.getInstance().trackEvent(TextHelper.lookupText(""), property);
    }

    /**
     * Records a StepType step and a ResultCode, such as (ResultCode.RESULT_OK, StepType.STEP_2)
     * giving 1 and 2.
     */
    public static void reportSecondEvent(int resultCode, int step) {
        JSONObject property = new JSONObject();
        try {
            property.put(TextHelper.lookupText(""), step);
            property.put(TextHelper.lookupText(""), resultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataManager.getInstance().trackEvent(TextHelper.lookupText(""), property);
    }

    /**
     * Records only a step number, with no result or action.
     */
    public static void reportSingleEvent(int step) {
        JSONObject property = new JSONObject();
        try {
            property.put(TextHelper.lookupText(""), step);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataManager.getInstance().trackEvent(TextHelper.lookupText(""), property);
    }

    /**
     * String constants resolved through TextHelper once, when this interface is initialized.
     */
    public interface EventKeys {
        String KEY_FIRST = TextHelper.lookupText("");
        String KEY_SECOND = TextHelper.lookupText("");
        String KEY_THIRD = TextHelper.lookupText("");
        String KEY_FOURTH = TextHelper.lookupText("");
    }

    public interface ExtraKeys {
        String KEY_FIRST = TextHelper.lookupText("");
        String KEY_SECOND = TextHelper.lookupText("");
    }

    /**
     * Codes for the resultCode argument of reportSecondEvent; the method accepts any int without
     * checking it.
     */
    public interface ResultCode {
        /**
         * 用户同意协议
         */
        int RESULT_OK = 1;
        /**
         * 用户取消协议
         */
        int RESULT_FAILED = 2;
    }

    /**
     * Codes for the action argument of reportFirstEvent; values outside 1 to 3 are sent unchanged.
     */
    public interface ActionType {
        /**
         * 弹框被展示
         */
        int ACTION_SHOW = 1;
        /**
         * 用户同意协议
         */
        int ACTION_AGREE = 2;
        /**
         * 用户拒绝协议
         */
        int ACTION_REFUSE = 3;
    }

    /**
     * Step numbers 1 to 6 for reportSecondEvent and reportSingleEvent; nothing enforces this
     * range.
     */
    public interface StepType {
        /**
         * 第一步
         */
        int STEP_1 = 1;
        /**
         * 第二步
         */
        int STEP_2 = 2;
        /**
         * 第三步
         */
        int STEP_3 = 3;
        /**
         * 第四步
         */
        int STEP_4 = 4;
        /**
         * 第五步
         */
        int STEP_5 = 5;
        /**
         * 第六步
         */
        int STEP_6 = 6;
    }

}
