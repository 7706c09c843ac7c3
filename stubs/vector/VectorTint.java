// Adapter: the invented holder vector.VectorTint; `tint` is `DefaultFillType`, as app.vector.VectorDefaults.
package vector;

import app.vector.VectorDefaults;

public final class VectorTint {
    private VectorTint() {
    }

    public static final int tint = VectorDefaults.defaultFillType;
}
