package unnamed;

/**
 * Joins two strings, as Edit_Activity does for a saved file's name and its extension.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
