package unnamed;

public class StringResolver {
    public static String resolve(String text) {
        return com.quavafen.template.TextHelper.lookupText(text);
    }
}
