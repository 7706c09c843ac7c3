// Adapter: the invented holder vectors.copyIcon (names.md): `Icons.Filled.ContentCopy`.
package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

fun copyIcon(): ImageVector = Icons.Filled.ContentCopy
