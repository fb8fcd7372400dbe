/*
 * Blends two packed ARGB colours channel by channel, giving a colour a given fraction of the way
 * from the start colour to the end colour.
 */
package unnamed;

public class ColorUtils {
    public static int blend(float ratio, int start, int end) {
        int startA = (start >> 24) & 255;
        int startR = (start >> 16) & 255;
        int startG = (start >> 8) & 255;
        int startB = start & 255;
        int endA = (end >> 24) & 255;
        int endR = (end >> 16) & 255;
        int endG = (end >> 8) & 255;
        int endB = end & 255;
        // Each channel is start + (int)((end - start) * ratio), truncated toward zero. For
        // example, alpha 0 to 255 at ratio 0.5 gives 0 + 127 = 127, so 0x00000000 to 0xFF0000FF
        // gives 0x7F00007F.
        return (startA + (int)((endA - startA) * ratio) << 24)
                | (startR + (int)((endR - startR) * ratio) << 16)
                | (startG + (int)((endG - startG) * ratio) << 8)
                | startB + (int)((endB - startB) * ratio);
    }
}
