// Stands for the code's s4.n_2 (emoji2's EmojiProcessCallback): `b` handles one emoji, `a` gives the result.
package s4;

public interface n_2 {
    boolean b(CharSequence sequence, int start, int end, u_2 metadata);

    Object a();
}
