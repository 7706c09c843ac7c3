// Stands for the code's s4.u_2 (emoji2's TypefaceEmojiRasterizer) as GeofenceRegistrar's unreached emoji members use it:
// `c` the cached glyph check, `b()` its metadata item.
package s4;

public class u_2 {
    public int c;
    public Item item;

    public Item b() {
        return item;
    }

    /** A metadata table: `a` its position, `d` its buffer, `a(field)` a field's offset. */
    public static class Item {
        public int a;
        public Object d;

        public int a(int field) {
            return 0;
        }
    }
}
