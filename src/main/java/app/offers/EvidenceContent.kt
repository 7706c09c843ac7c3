/*
 * Builds a full-screen black viewer for one evidence bitmap, returned as a composable lambda. Zoom
 * and pan live in three float states that the caller owns. The pinch handler writes them, the
 * image's graphics layer reads them, and the reset button puts them back to 1 and 0. Because the
 * caller holds these states, the zoom survives recomposition and the caller can reset it as well.
 */
package app.offers

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

internal fun evidenceViewerContent(
    onClose: () -> Unit,
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    image: Bitmap,
): @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) {
        Column(Modifier.systemBarsPadding().padding(16.dp)) {
            // The weighted title takes whatever width the close button leaves, which pushes the
            // button to the end of the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Original redemption evidence", modifier = Modifier.weight(1f))
                TextButton(onClick = onClose, content = SharedContent.closeButtonLabel)
            }
            // Weight 1 gives the image area all of the height left between the header row and the
            // footer text and button.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(Color.Black)
                    .pointerInput(Unit) {
                        // Scale compounds across gesture events with no bound. Starting from 1, a
                        // pinch step of 1.5 gives 1.5, and a following step of 0.5 gives 0.75. The
                        // Unit key keeps a single detector for the life of the box.
                        detectTransformGestures { _, pan, gestureScale, _ ->
                            scale.floatValue = scale.floatValue * gestureScale
                            // Pan only counts while zoomed in. At or below 1, the offsets snap to
                            // 0, so shrinking the image recentres it.
                            if (scale.floatValue > 1f) {
                                offsetX.floatValue += pan.x
                                offsetY.floatValue += pan.y
                            } else {
                                offsetX.floatValue = 0f
                                offsetY.floatValue = 0f
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    bitmap = image.asImageBitmap(),
                    contentDescription = "Original redemption evidence",
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            // These reads happen inside the layer block, so zoom and pan changes
                            // update the layer without rebuilding the image.
                            scaleX = scale.floatValue
                            scaleY = scale.floatValue
                            translationX = offsetX.floatValue
                            translationY = offsetY.floatValue
                        },
                )
            }
            Text(
                "Pinch to zoom. Screen brightness returns when you close this view.",
                style = MaterialTheme.typography.bodySmall,
            )
            TextButton(
                onClick = {
                    scale.floatValue = 1f
                    offsetX.floatValue = 0f
                    offsetY.floatValue = 0f
                },
                content = SharedContent.resetButtonLabel,
            )
        }
    }
}
