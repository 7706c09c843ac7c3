// Stand-in: the code's holder of foundation's `ContextMenuState.close()` (ActionInvoker, reached by no job): the stand-in
// state holds nothing to close.
package a

object a_2 {
    @JvmStatic
    fun k(state: z.k) {}
}
