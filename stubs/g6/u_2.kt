// Adapter: the code's static bucket holding `coerceIn` (`o`) and `throwOnFailure` (`n0`).
package g6

object u_2 {
    /** `throwOnFailure` of a coroutine's resumed result. */
    @JvmStatic
    fun n0(result: Any?) = ResultChecks.throwOnFailure(result)

    @JvmStatic
    fun o(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
