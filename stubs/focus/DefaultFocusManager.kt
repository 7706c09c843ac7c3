// Stand-in: compose ui's FocusOwnerImpl as TaggedCallback 19 (reached by no job) moves focus with it: the direction
// as an int (FocusDirection's value).
package focus

interface DefaultFocusManager {
    fun moveFocus(direction: Int): Boolean
}
