package unnamed;

/**
 * A URL to load in the web tab, and whether the start page is to be put back over it.
 */
public class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
