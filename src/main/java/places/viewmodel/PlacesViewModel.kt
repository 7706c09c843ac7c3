/*
 * Holds the Places view model's base LiveData and a source holder that subclasses rewire during
 * their own initialization.
 */
package places.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.libraries.places.api.net.PlacesClient

import com.google.android.libraries.places.internal.i10
import com.google.android.libraries.places.internal.n50
import com.google.android.libraries.places.internal.p50

open class PlacesViewModel(
  application: Application,
  placesClient: PlacesClient,
  logger: p50,
  imageLoader: n50,
  clock: i10,
) : BaseAppViewModel(application) {
  val liveData = MutableLiveData<Any?>()

  init {
    MutableLiveData<Any?>()
    MutableLiveData<Any?>()
    MutableLiveData<Any?>(null)
  }

  /**
   * This is initialized after the init block, but still before any subclass init block reads it.
   */
  val sourceHolder = androidx.lifecycle.b_2(1)
}
