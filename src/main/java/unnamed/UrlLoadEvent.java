package unnamed;

/**
 * A URL to load in the web tab, and whether the start page is to be put back over it.
 */
public class UrlLoadEvent {
    public final String url;
    public final boolean showStartPage;

    public UrlLoadEvent(String url, boolean showStartPage) {
        this.url = url;
        this.showStartPage = showStartPage;
    }
}
