package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import kotlin.Pair;

/**
 * Looks a raw name up among the app's string resources: whether it is there, and its text (or the raw name).
 */
public class PairLookup {

    public static Pair<Boolean, String> lookup(String rawName) {
        Context context = Utils.getApp();
        int id = context.getResources().getIdentifier(rawName, "string", context.getPackageName());
        return id == 0 ? new Pair<>(false, rawName) : new Pair<>(true, context.getString(id));
    }
}
