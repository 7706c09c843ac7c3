// Adapter: compose ui-text's TextRange helpers on a packed range (start shl 32 or end).
package textrange

object TextRanges {
    @JvmStatic
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == (range and 0xffffffffL).toInt()

    @JvmStatic
    fun length(range: Long): Int = Math.abs((range and 0xffffffffL).toInt() - (range shr 32).toInt())
}
