// Stand-in: the code's static bucket g0.u_2 of foundation's lazy layout; `e` = the index of the interval holding an item.
package g0

object u_2 {
    @JvmStatic
    fun e(index: Int, intervals: app.core.ItemVector): Int {
        var i = 0
        while (i < intervals.c - 1 && index >= (intervals.a[i + 1] as i_2).a) i++
        return i
    }
}
