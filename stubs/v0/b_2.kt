// Adapter: R8's static bucket v0.b_2 of the Compose runtime.
package v0

object b_2 {
    /** `mutableStateOf(value)`. */
    @JvmStatic
    fun <T> s(value: T): c1_2<T> = c1_2(value)
}
