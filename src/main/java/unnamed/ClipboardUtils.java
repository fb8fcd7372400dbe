/*
 * Reads and writes plain text on the system clipboard, returning null or doing nothing when the
 * clipboard service is unavailable.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板操作工具类
 */
public class ClipboardUtils {

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String clipStr = null;
        if (clipboard == null) {
            return clipStr;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first item is read; any further items in a multi-item clip are ignored.
            ClipData.Item item = clip.getItemAt(0);
            // 非文本内容（如 URI、Intent）时 getText() 返回 null
            if (item != null && item.getText() != null) {
                clipStr = item.getText().toString();
            }
        }
        return clipStr;
    }

    public static void setClipboardText(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label", str);
        // The clip is built first, but without a clipboard service it is simply dropped.
        if (clipboard != null) {
            clipboard.setPrimaryClip(data);
        }
    }
}
