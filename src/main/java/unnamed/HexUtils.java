package unnamed;

import androidx.annotation.NonNull;

public class HexUtils {
    @NonNull
    public static String fromHex(String hex) {
        byte[] bts = null;
        if (hex.equals(""))
            bts = null;
        else {
            hex = hex.toUpperCase();
            int len3 = hex.length() / 2;
            char[] cs = hex.toCharArray();
            bts = new byte[len3];
            for (int i = 0; i < len3; i++) {
                byte b0 = (byte) ("0123456789ABCDEF".indexOf(cs[(i * 2)]));
                byte b1 = (byte) ("0123456789ABCDEF".indexOf(cs[(i * 2 + 1)]));
                byte b = (byte) ((b0 << 4) | b1);
                bts[i] = b;
            }
        }

        return bts != null ? new String(bts) : "";
    }
}
