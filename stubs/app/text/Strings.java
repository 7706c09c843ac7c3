// Adapter: the invented helper app.text.Strings; `concat` is an outlined string concatenation.
package app.text;

public final class Strings {
    private Strings() {
    }

    /** {@code a + b + c}. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
