// Adapter: the invented helper app.text.Strings; `concat` is the string concatenation the code outlines.
package app.text;

public final class Strings {
    private Strings() {
    }

    /** {@code a + b + c}. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
