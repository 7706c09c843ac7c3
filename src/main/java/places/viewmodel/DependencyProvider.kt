/*
 * Supplies one object per instance, and the type tag given at construction picks which one. Most
 * tags wrap the delegate's context and the factory's component into a ViewModelFactory, while the
 * other tags hand back a shared or newly made object. The delegate and factory.b are cast on every
 * zzb call, so a type mismatch shows up as a ClassCastException from zzb rather than at
 * construction.
 */
package places.viewmodel

import com.google.android.libraries.places.internal.a50
import com.google.android.libraries.places.internal.al
import com.google.android.libraries.places.internal.bl
import com.google.android.libraries.places.internal.cl
import com.google.android.libraries.places.internal.e50
import com.google.android.libraries.places.internal.p50
import com.google.android.libraries.places.internal.qf
import com.google.android.libraries.places.internal.r40
import com.google.android.libraries.places.internal.r50
import com.google.android.libraries.places.internal.s40
import com.google.android.libraries.places.internal.t40
import com.google.android.libraries.places.internal.x40
import com.google.android.libraries.places.internal.y50

class DependencyProvider(
  `delegate`: al,
  factory: bl,
  type: Int,
) : al {
  val type: Int = type
  val `delegate`: cl = `delegate`
  val factory: bl = factory

  override fun zzb(): Any? {
    // Tags 0, 1 and 4 build ViewModelFactory tags 0, 1 and 2. Every tag outside 0 to 4 falls to
    // the y50 branch, which builds factory tag 3.
    when (type) {
      0 -> {
        return ViewModelFactory((`delegate` as t40).zzb(), factory.b as PlacesViewModelComponent)
      }
      1 -> {
        return ViewModelFactory((`delegate` as t40).zzb(), factory.b as PlacesSearchViewModelComponent)
      }
      2 -> {
        // Fails when the dependencies are missing or of the wrong type.
        (`delegate` as s40).a.b as r40
        val instance: x40 = qf.h
        // This branch returns qf.h only when factory.b is null.
        if (factory.b != null) {
          throw ClassCastException()
        }
        return instance
      }
      3 -> {
        (`delegate` as e50).zzb()
        factory.b as a50
        return p50()
      }
      4 -> {
        return ViewModelFactory((`delegate` as t40).zzb(), factory.b as r50)
      }
      else -> {
        return ViewModelFactory((`delegate` as t40).zzb(), factory.b as y50)
      }
    }
  }
}
