/*
 * In this class, all three creation methods end in q8.d_2.D on the Java class, and extras are
 * ignored.
 */
package androidx.lifecycle

open class i1_2 : h1_2 {
    companion object {
        @JvmField
        var a: i1_2? = null
    }

    override fun a(c: Class<*>): f1_2 {
        return q8.d_2.D(c)
    }

    override fun b(c: Class<*>, extras: b5.c_2): f1_2 {
        return a(c)
    }

    final override fun c(modelClass: kotlin.reflect.KClass<*>, extras: b5.c_2): f1_2 {
        return b(nc.c_2.o(modelClass), extras)
    }
}
