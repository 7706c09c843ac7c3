// Stand-in: the code's name for foundation's BringIntoViewResponderNode (DispatchLambda 3, reached by no job): [y] its
// coordinates, `H0` the child's bounds it is asked to reveal (none here).
package h0

class f_2 {
    @JvmField
    val y = Coordinates()

    /** The node's layout coordinates: [F] their packed size; `L0` a child's position in them. */
    class Coordinates {
        @JvmField
        var F: Long = 0L

        fun L0(child: Any?, size: Long): Long = 0L
    }

    companion object {
        @JvmStatic
        fun H0(node: f_2, coordinator: f2.h1_2, bounds: f2.h0_2): n1.c_2? = null
    }
}
