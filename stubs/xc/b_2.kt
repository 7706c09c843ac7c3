// Adapter: the code's name xc.b_2 for com.google.zxing.common.BitMatrix, and its members `a` width, `b` height,
// `a(x, y)` get.
package xc

import com.google.zxing.common.BitMatrix

typealias b_2 = BitMatrix

/** `width`. */
val BitMatrix.a: Int get() = width

/** `height`. */
val BitMatrix.b: Int get() = height

/** `get(x, y)`. */
fun BitMatrix.a(x: Int, y: Int): Boolean = get(x, y)
