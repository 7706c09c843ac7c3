// Stands for the code's s4.c_2 (emoji2's DefaultGlyphChecker): `a` its paint, `b` its string builder per thread.
package s4;

import android.text.TextPaint;

public class c_2 implements f_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();
}
