// Stand-ins: internal classes of the Places SDK that 6.0.2 does not have under these names, which the copies of the
// Autocomplete widget's view models (places/viewmodel, reached by no job: the app searches through the replacement
// client) use: Dagger-style providers (`cl`, `al`, `zk`, `e50`, `t40` the context's, `s40`; `zzb()` = get) and the
// factory that holds a dependency (`bl`, `b`), the logger `p50`, image loader `n50`, clock `i10`, the two dependency
// sets `r50` and `y50` (client, logger, image loader, clock as `a` to `d`), the view models `u50`, `x50`, `z50`, and
// the values `r40`, `x40` and `qf.h`.
package com.google.android.libraries.places.internal

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.google.android.libraries.places.api.net.PlacesClient

/** A provider: `zzb()` gives its value. */
interface cl {
    fun zzb(): Any?
}

/** A provider of a view-model factory. */
interface al : cl

/** A provider of a Places dependency. */
interface zk : cl

/** A provider DependencyProvider kind 3 asks first. */
interface e50 : cl

/** The provider of the application context. */
class t40(private val context: Context) : cl {
    override fun zzb(): Context = context
}

/** A provider holding a factory. */
class s40(@JvmField val a: bl) : cl {
    override fun zzb(): Any? = a.b
}

/** A factory holding one dependency, `b`. */
class bl(@JvmField val b: Any?)

/** The view models' logger. */
class p50

/** The view models' image loader. */
class n50

/** The view models' clock. */
class i10

/** A dependency DependencyProvider kind 2 reads. */
class r40

/** The value DependencyProvider kind 2 gives. */
class x40

object qf {
    @JvmField
    val h = x40()
}

/** The four providers of a view model's dependencies. */
class Providers(@JvmField val a: cl, @JvmField val b: cl, @JvmField val c: cl, @JvmField val d: cl)

/** The dependencies of `u50`. */
class r50(@JvmField val a: Providers)

/** The dependencies of `z50`. */
class y50(@JvmField val a: Providers)

/** A view model of the widget over its client, logger, image loader and clock. */
open class u50(application: Application, placesClient: PlacesClient, logger: p50, imageLoader: n50, clock: i10) :
    AndroidViewModel(application)

/** The base of `z50`. */
open class x50(application: Application) : AndroidViewModel(application)

/** Another view model of the widget over the same dependencies. */
open class z50(application: Application, placesClient: PlacesClient, logger: p50, imageLoader: n50, clock: i10) :
    x50(application)
