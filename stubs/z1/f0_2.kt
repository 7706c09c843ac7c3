// Adapter: the code's name for the pointer-input node behind a PointerInputScope; `H` is its size packed (width high, height low).
package z1

import androidx.compose.ui.input.pointer.PointerInputScope

class f0_2(scope: PointerInputScope) {
    @JvmField
    val H: Long = (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xffffffffL)
}
