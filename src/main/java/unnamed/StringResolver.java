package unnamed;

public class StringResolver {
    public static String resolve(String text) {
        return TextLookup.lookup(text);
    }
}
