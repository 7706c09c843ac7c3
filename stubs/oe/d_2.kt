// Adapter: the code's name for kotlinx.coroutines' Dispatchers; `c` is Dispatchers.IO.
package oe

import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val c = Dispatchers.IO
}
