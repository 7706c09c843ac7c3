// Stand-ins: the lifecycle internals the lifecycle copies (i_2's CoroutineLiveData, l_2's observers) and the
// Places view model (PlacesViewModel's `b_2(1)`) reach, which no job does: MediatorLiveData with its
// onActive/onInactive as `g`/`h`, the code's merged class b_2, and the reflective observers' ClassesInfoCache and
// CallbackInfo.
package androidx.lifecycle

import java.lang.reflect.Method

/** MediatorLiveData, its `onActive` and `onInactive` as `g` and `h`. */
open class m0_2 : MediatorLiveData<Any?>() {
    override fun onActive() = g()

    override fun onInactive() = h()

    open fun g() = super.onActive()

    open fun h() = super.onInactive()
}

/**
 * the code's merged class b_2: lifecycle's BlockRunner (`c` its scope, `e` the running job, `f` the cancellation job)
 * and, as `b_2(1)`, the Places view model's holder of its two sources (`c`, `d`) and the mediators that follow
 * them (`a` a list of them, `e` and `f`).
 */
class b_2(@JvmField val kind: Int) {
    @JvmField
    var a: Any? = if (kind == 1) ArrayList<MediatorLiveData<Any?>>() else null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = if (kind == 1) MediatorLiveData<Any?>() else null

    @JvmField
    var f: Any? = if (kind == 1) MediatorLiveData<Any?>() else null
}

/** Lifecycle's ClassesInfoCache: each observer class's @OnLifecycleEvent methods, found once. */
class e_2 {
    @JvmField
    val a = HashMap<Class<*>, c_2>()

    /** Finds [klass]'s handlers among [methods] (its declared methods when null) and caches them. */
    @Suppress("DEPRECATION")
    fun a(klass: Class<*>, methods: Array<Method>?): c_2 {
        val handlers = HashMap<Lifecycle.Event, MutableList<Method>>()
        for (method in methods ?: klass.declaredMethods) {
            val event = method.getAnnotation(OnLifecycleEvent::class.java)?.value ?: continue
            method.isAccessible = true
            handlers.getOrPut(event) { ArrayList() }.add(method)
        }
        return c_2(handlers).also { a[klass] = it }
    }

    companion object {
        @JvmField
        val c = e_2()
    }
}

/** Lifecycle's CallbackInfo: an observer class's handler methods by event. */
class c_2(@JvmField val a: Map<Lifecycle.Event, List<Method>>) {
    companion object {
        /** Calls each of [handlers] on [target] with as many of the owner and the event as it takes. */
        @JvmStatic
        fun a(handlers: List<*>?, source: LifecycleOwner, event: Lifecycle.Event, target: Any) {
            handlers?.forEach {
                val method = it as Method
                when (method.parameterCount) {
                    0 -> method.invoke(target)
                    1 -> method.invoke(target, source)
                    else -> method.invoke(target, source, event)
                }
            }
        }
    }
}
