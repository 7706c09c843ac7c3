// Adapter: the invented name app.paths.MapOptions for androidx.compose.ui.graphics.vector.PathBuilder (merged
// class id 20); its commands hand on to a real PathBuilder, whose node list is `nodes`.
package app.paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public final class MapOptions {
    private final PathBuilder builder = new PathBuilder();

    /** The path's nodes so far: PathBuilder's own list, an ArrayList. */
    public final List<PathNode> nodes = builder.getNodes();

    /** {@code PathBuilder()}; classId is the code's merged class id, 20 for PathBuilder, the only one the code makes. */
    public MapOptions(int classId) {
    }

    public MapOptions moveTo(float x, float y) {
        builder.moveTo(x, y);
        return this;
    }

    public MapOptions lineTo(float x, float y) {
        builder.lineTo(x, y);
        return this;
    }

    public MapOptions lineToRelative(float dx, float dy) {
        builder.lineToRelative(dx, dy);
        return this;
    }

    public MapOptions horizontalLineTo(float x) {
        builder.horizontalLineTo(x);
        return this;
    }

    public MapOptions verticalLineTo(float y) {
        builder.verticalLineTo(y);
        return this;
    }

    public MapOptions horizontalLineToRelative(float dx) {
        builder.horizontalLineToRelative(dx);
        return this;
    }

    public MapOptions verticalLineToRelative(float dy) {
        builder.verticalLineToRelative(dy);
        return this;
    }

    public MapOptions curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        builder.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    public MapOptions curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
        return this;
    }

    public MapOptions reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveTo(x1, y1, x2, y2);
        return this;
    }

    public MapOptions reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        return this;
    }

    public MapOptions close() {
        builder.close();
        return this;
    }
}
