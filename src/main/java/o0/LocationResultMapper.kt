/*
 * Function object that calls block on each invoke, casting arg first, so an argument of the wrong
 * type throws before block runs. Modes 0 and 1 expect a c3.c_2 and return a fresh n1.b_2 holding
 * block's a. Mode 2 expects a Throwable and mode 3 an n1.b_2; both return Unit.
 */
package o0

class LocationResultMapper(
    val mode: Int,
    val block: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                arg as c3.c_2
                val value = (block.invoke() as n1.b_2).a
                return n1.b_2(value)
            }

            1 -> {
                arg as c3.c_2
                val value = (block.invoke() as n1.b_2).a
                return n1.b_2(value)
            }

            2 -> {
                arg as Throwable
                block.invoke()
                return Unit
            }

            else -> {
                (arg as n1.b_2).a
                block.invoke()
                return Unit
            }
        }
    }
}
