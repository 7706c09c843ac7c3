// Adapter: the code's name for a boxed ui-geometry Offset, built from the Offset or its packed value; `a` is that packed value (x in
// the high 32 bits, y in the low).
package n1

import androidx.compose.ui.geometry.Offset

class b_2(offset: Any?) {
    @JvmField
    val a: Long = (offset as? Long) ?: (offset as Offset).let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xffffffffL) }
}
