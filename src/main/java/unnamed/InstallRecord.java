/*
 * Records an ad app's package name and the time of its click, serialized by Gson under the
 * annotated names. The label field has no annotation, so Gson names it by its default policy.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.quavafen.template.TextHelper;

public class InstallRecord {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    private String label;

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public long getClickTime() {
        return clickTime;
    }

    public String getLabel() {
        return label;
    }

    public boolean isExpired() {
        // The threshold is 1000*60*60*72 = 259,200,000 ms, or 72 hours, which fits in an int. A
        // record counts as expired from exactly 72 hours after the click, and an unset click time
        // of 0 always counts as expired.
        return System.currentTimeMillis() - clickTime >= 1000 * 60 * 60 * 72;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Only the package name and the click time appear in the text; the label is left out.
        return TextHelper.decode("") + adAppPackageName + '\'' +
                TextHelper.decode("") + clickTime +
                '}';
    }
}
