// Stands for the code's s4.f_2 (emoji2's GlyphChecker).
package s4;

public interface f_2 {
}
