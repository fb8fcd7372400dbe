package unnamed;

/**
 * The hidden-string layer behind TextHelper. It decodes nothing: each lookup hands back the text it is given.
 */
public class TextResolver {

    public String resolve(String text, String key) {
        return text;
    }

    public String resolvePlain(String text, String key) {
        return text;
    }

    public boolean isEnabled(String text, String key) {
        return Boolean.parseBoolean(text);
    }
}
