// Adapter: the invented name paths.MapOptions for PathBuilder (merged class id 20); `nodes` is the node list. The
// commands hand on to the PathBuilder commands of the same meaning.
package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public final class MapOptions {
    private final PathBuilder builder = new PathBuilder();

    public final List<PathNode> nodes = builder.getNodes();

    public MapOptions(int classId) {
    }

    public void moveTo(float x, float y) { builder.moveTo(x, y); }
    public void lineTo(float x, float y) { builder.lineTo(x, y); }
    public void relativeLineTo(float dx, float dy) { builder.lineToRelative(dx, dy); }
    public void horizontalLineTo(float x) { builder.horizontalLineTo(x); }
    public void relativeHorizontalLineTo(float dx) { builder.horizontalLineToRelative(dx); }
    public void verticalLineTo(float y) { builder.verticalLineTo(y); }
    public void relativeVerticalLineTo(float dy) { builder.verticalLineToRelative(dy); }
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { builder.curveTo(x1, y1, x2, y2, x3, y3); }
    public void relativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3); }
    public void relativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2); }
    public void close() { builder.close(); }
}
