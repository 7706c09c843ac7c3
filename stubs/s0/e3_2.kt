// Stand-in: the code's name for ModalBottomSheet's completion lambda: once the hide ends, [onDismiss] runs.
package s0

class e3_2(@JvmField val state: h5_2, @JvmField val onDismiss: () -> Any?, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        onDismiss()
    }
}
