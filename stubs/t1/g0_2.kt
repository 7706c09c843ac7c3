// Adapter: the code's name t1.g0_2 for VectorKt; `a` is `DefaultFillType`, as app.vector.VectorDefaults.
package t1

import app.vector.VectorDefaults

object g0_2 {
    @JvmField
    val a: Int = VectorDefaults.defaultFillType
}
