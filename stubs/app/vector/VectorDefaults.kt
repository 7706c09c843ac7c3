// Adapter: the invented holder app.vector.VectorDefaults; `defaultFillType` = `VectorKt.DefaultFillType`, the
// PathFillType as the int Java sees (0 NonZero, 1 EvenOdd). Kotlin, as the real getter's name is mangled.
package app.vector

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object VectorDefaults {
    /** `DefaultFillType` as an int. */
    @JvmField
    val defaultFillType: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
}
