// Adapter: the code's name o1.d_2 for androidx.compose.ui.graphics.AndroidImageBitmap; `d_2(bitmap)` = `bitmap.asImageBitmap()`.
package o1

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun d_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
