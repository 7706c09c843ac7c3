/*
 * Builds a single o6.i_2 from the store, factory and default extras at construction.
 */
package androidx.lifecycle

class j1_2(
    store: ViewModelStore,
    factory: h1_2,
    defaultCreationExtras: b5.b_2
) {
    @JvmField
    val impl: o6.i_2 = o6.i_2(store, factory, defaultCreationExtras)

    companion object {
        @JvmField
        val b = dc.a_2(5)
    }
}
