/*
 * Adapts different observer types to one h callback that takes a lifecycle owner and event. The
 * constructor used fixes kind, and with it which branch h takes for the object's whole life.
 * Fields b and c hold loosely typed values that h casts back according to kind, so they must match
 * what that constructor stored.
 */
package androidx.lifecycle

import androidx.lifecycle.Lifecycle.Event

/**
 * [kind] records which constructor ran. 0 forwards to a `j` observer and then to `c`. 1 acts only on
 * ON_START. 2 runs callbacks cached per observer class.
 */
class l_2 : z_2 {
    @JvmField
    val kind: Int
    @JvmField
    val b: Any
    @JvmField
    val c: Any?

    constructor(defaultLifecycleObserver: j, c: z_2?) {
        kind = 0
        b = defaultLifecycleObserver
        this.c = c
    }

    constructor(b: d0_2, c: o6.r_2) {
        kind = 1
        this.b = b
        this.c = c
    }

    constructor(b: LifecycleObserver) {
        kind = 2
        this.b = b
        val cache = e_2.c
        val observerClass = b.javaClass
        // The cached entry for the observer's class is reused when present, and
        // cache.a(observerClass, null) is called only on a miss.
        val info = cache.a[observerClass] as c_2?
        this.c = info ?: cache.a(observerClass, null)
    }

    override fun h(source: LifecycleOwner, event: Event) {
        when (kind){
            0 -> {
                val observer = b as j
                when (event) {
                    // Create, pause and destroy reach no method on the observer; only start,
                    // resume and stop do.
                    Event.ON_CREATE -> { observer.javaClass }
                    Event.ON_START -> { observer.l(source) }
                    Event.ON_RESUME -> { observer.b(source) }
                    Event.ON_PAUSE -> { observer.javaClass }
                    Event.ON_STOP -> { observer.r(source) }
                    Event.ON_DESTROY -> { observer.javaClass }
                    Event.ON_ANY -> {
                        // ON_ANY throws here, before the chained observer is reached.
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    }
                }
                // The chained observer receives every event after the j observer, including the
                // ones that observer ignores.
                val next = c as z_2?
                if (next != null) {
                    next.h(source, event)
                }
            }
            1 -> {
                // Every event other than ON_START is ignored; on ON_START this object is passed to
                // f on b, and then l is called on c.
                if (event === Event.ON_START) {
                    (b as d0_2).f(this)
                    (c as o6.r_2).l()
                }
            }
            else -> {
                val callbacks = (c as c_2).a
                // Handlers for the event itself run before those stored under ON_ANY, and either
                // lookup may be null and is passed on as is.
                val list = callbacks[event] as List<*>?
                c_2.a(list, source, event, b)
                c_2.a(callbacks[Event.ON_ANY] as List<*>?, source, event, b)
            }
        }
    }
}
