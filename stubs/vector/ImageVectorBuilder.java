// Adapter: the invented name vector.ImageVectorBuilder for ImageVector.Builder, as app.vector.ImageVectorBuilder;
// `addPath$default` is material-icons' `materialPath` step.
package vector;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import graphics.SolidColor;
import java.util.List;

public final class ImageVectorBuilder {
    private final app.vector.ImageVectorBuilder builder;

    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth,
            float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int mask) {
        builder = new app.vector.ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
                tintColor, tintBlendMode, autoMirror, mask);
    }

    public ImageVector build() {
        return builder.build();
    }

    /** A filled path of {@code pathData} with the fill type (0 NonZero, 1 EvenOdd). */
    @SuppressWarnings("unchecked")
    public static void addPath$default(ImageVectorBuilder builder, List<?> pathData, int fillType, SolidColor fill) {
        app.vector.ImageVectorBuilder.addPath(builder.builder, (List<PathNode>) pathData, fillType, fill.brush);
    }
}
