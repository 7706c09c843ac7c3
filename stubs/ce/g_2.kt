// Adapter: the code's name for an IntRange, its [a] first and [b] last values (DispatchLambda 1, no caller).
package ce

class g_2(@JvmField val a: Int, @JvmField val b: Int)
