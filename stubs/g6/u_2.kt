// Adapter: R8's static bucket holding `coerceIn` (`o`).
package g6

object u_2 {
    @JvmStatic
    fun o(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
