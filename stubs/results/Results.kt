// Stand-ins: kotlin.Result's failure box (internal to the standard library) and exceptionOrNull on a boxed result.
package results

class Failure(@JvmField val exception: Throwable)

object Results {
    @JvmStatic
    fun exceptionOf(value: Any?): Throwable? = (value as? Failure)?.exception
}
