/*
 * RSA-decrypts configuration values with a private key held in a static field. parseEncryptedMap
 * takes a JSON object that maps keys to encrypted strings, decrypts each value to a JSON object,
 * and pulls four named fields out of it in a fixed order. logConfig decrypts the same shape and
 * logs the whole result, but only in debug mode. Both methods go through decrypt, so they share
 * the one key.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.adcore.core.AdCoreContext;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置工具类
 */
public class EncryptedConfigUtils {

    //获取私钥
    private static final String privateKey = TextHelper.lookupText("");

    /**
     * 解密
     */
    public static String decrypt(String encryptedText) {
        return RSAUtils.decryptByPrivate(encryptedText, privateKey);
    }

    /**
     * 解析加密地映射
     */
    public static Map<String, List<String>> parseEncryptedMap(String encryptedMapJson) {
        // Null or empty input returns an empty map. A JSONException partway through still returns
        // the entries added up to that point.
        Map<String, List<String>> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(encryptedMapJson)) {
            return resultMap;
        }

        try {
            JSONObject jsonObject = new JSONObject(encryptedMapJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = jsonObject.optString(key);

                // Every key gets an entry: an empty encrypted value or an empty decryption result
                // maps to an empty list rather than being skipped.
                List<String> processedList = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedJson = decrypt(encryptedValue);
                    if (!TextUtils.isEmpty(decryptedJson)) {
                        List<String> items = parseConfigItems(decryptedJson);
                        processedList.addAll(items);
                    }
                }

                resultMap.put(key, processedList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultMap;
    }

    /**
     * 解析配置项
     */
    private static List<String> parseConfigItems(String configJson) {
        // When parsing succeeds, the list always holds exactly four entries in field order, with
        // missing fields falling back to the default. Malformed JSON returns an empty list.
        List<String> items = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(configJson);

            String firstValue = json.optString(TextHelper.lookupText(""), "");
            String secondValue = json.optString(TextHelper.lookupText(""), "");
            String thirdValue = json.optString(TextHelper.lookupText(""), "");
            String fourthValue = json.optString(TextHelper.lookupText(""), "");

            items.add(firstValue);
            items.add(secondValue);
            items.add(thirdValue);
            items.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * 日志打印详细配置
     */
    public static void logConfig(String configJson) {
        // Outside debug mode, the method returns before any decryption is done.
        if (!AdCoreContext.isDebug()) {
            return;
        }

        if (TextUtils.isEmpty(configJson)) {
            LogUtils.logw(null, TextHelper.lookupText(""));
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(configJson);

            //遍历现有的json ，把所有value使用私钥解密
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = json.optString(key);
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedJson = decrypt(encryptedValue);
                    // Replaces each encrypted string in place with its decrypted object. A value
                    // that does not decrypt to valid JSON throws JSONException, and the catch then
                    // logs an empty object instead of partial results.
                    json.put(key, new JSONObject(decryptedJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }

        String result = json.toString();

        LogUtils.logi(null, TextHelper.lookupText("") + result);
    }
}
