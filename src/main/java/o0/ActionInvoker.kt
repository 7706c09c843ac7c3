/*
 * Function object that, by mode, calls b() or k() on pressedEmitter and then passes controller to
 * a.a_2.k.
 */
package o0

class ActionInvoker(
    val controller: z.k,
    val pressedEmitter: u0_2,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                pressedEmitter.b()
                a.a_2.k(controller)
            }

            else -> {
                pressedEmitter.k()
                a.a_2.k(controller)
            }
        }
    }
}
