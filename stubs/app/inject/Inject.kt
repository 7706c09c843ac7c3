// Stand-ins: Firebase components' OptionalProvider and LazySet (DispatchRunnable 13 and 14, reached by no job).
package app.inject

import app.pending.PendingHandler
import app.sources.ValueSource

class DeferredSource {
    @JvmField
    var delegate: ValueSource? = EMPTY

    @JvmField
    var pending: PendingHandler? = null

    companion object {
        @JvmField
        val EMPTY: ValueSource = ValueSource { null }
    }
}

class LazyValueSet {
    @JvmField
    var values: MutableSet<Any?>? = null

    @JvmField
    val pendingSources = HashSet<ValueSource>()
}
