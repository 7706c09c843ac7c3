/*
 * Creates Places view models for a ViewModelProvider. The constructor overload used fixes a tag
 * and a component. create uses that tag to choose which view model class it accepts and how it
 * reads the component's providers. Each new model gets the application context, plus a client,
 * logger, image loader and clock fetched from those providers on every create call.
 */
package places.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.libraries.places.api.net.PlacesClient

import com.google.android.libraries.places.internal.cl
import com.google.android.libraries.places.internal.i10
import com.google.android.libraries.places.internal.n50
import com.google.android.libraries.places.internal.p50
import com.google.android.libraries.places.internal.r50
import com.google.android.libraries.places.internal.u50
import com.google.android.libraries.places.internal.x50
import com.google.android.libraries.places.internal.y50
import com.google.android.libraries.places.internal.z50
import com.google.android.libraries.places.internal.zk

class ViewModelFactory : ViewModelProvider.Factory {
  val type: Int
  val context: Context
  val component: Any

  /**
   * Each constructor stores a tag from 0 to 3 that tells create how to cast component, so tag
   * and component type must stay paired.
   */
  constructor(context: Context, component: PlacesViewModelComponent) {
    this.type = 0
    this.context = context
    this.component = component
  }
  constructor(context: Context, component: PlacesSearchViewModelComponent) {
    this.type = 1
    this.context = context
    this.component = component
  }
  constructor(context: Context, component: r50) {
    this.type = 2
    this.context = context
    this.component = component
  }
  constructor(context: Context, component: y50) {
    this.type = 3
    this.context = context
    this.component = component
  }

  /**
   * Throws IllegalArgumentException when modelClass cannot hold the tag's view model. Otherwise it
   * returns a new instance, unchecked-cast to T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    when (type) {
      0 -> {
        // isAssignableFrom passes for PlacesViewModel and its supertypes, so asking for
        // ViewModel::class works. Asking for PlacesSearchViewModel under tag 0 throws.
        if (!modelClass.isAssignableFrom(PlacesViewModel::class.java)) {
          throw IllegalArgumentException("Unknown ViewModel class")
        } else {
          // The application context is used rather than context itself, so the view model holds no
          // reference to a shorter-lived Activity context.
          val application = context.getApplicationContext() as Application
          val dependencies = (component as PlacesViewModelComponent).dependencies
          // Tags 0 and 1 read the client and logger through zk, and the image loader and clock
          // through cl. A provider of any other type fails the cast.
          val placesClient = (dependencies.placesClientProvider as zk).zzb() as PlacesClient
          val logger = (dependencies.loggerProvider as zk).zzb() as p50
          val imageLoader = (dependencies.imageLoaderProvider as cl).zzb() as n50
          val clock = (dependencies.clockProvider as cl).zzb() as i10
          val viewModel = PlacesViewModel(application, placesClient, logger, imageLoader, clock)
          return viewModel as T
        }
      }
      1 -> {
        // PlacesSearchViewModel extends PlacesViewModel, so a request for PlacesViewModel::class
        // under tag 1 passes and receives the search subclass.
        if (!modelClass.isAssignableFrom(PlacesSearchViewModel::class.java)) {
          throw IllegalArgumentException("Unknown ViewModel class")
        } else {
          val application = context.getApplicationContext() as Application
          val dependencies = (component as PlacesSearchViewModelComponent).dependencies
          val placesClient = (dependencies.placesClientProvider as zk).zzb() as PlacesClient
          val logger = (dependencies.loggerProvider as zk).zzb() as p50
          val imageLoader = (dependencies.imageLoaderProvider as cl).zzb() as n50
          val clock = (dependencies.clockProvider as cl).zzb() as i10
          val viewModel = PlacesSearchViewModel(application, placesClient, logger, imageLoader, clock)
          return viewModel as T
        }
      }
      2 -> {
        if (!modelClass.isAssignableFrom(u50::class.java)) {
          throw IllegalArgumentException("Unknown ViewModel class")
        } else {
          val application = context.getApplicationContext() as Application
          // The providers under r50's field a are read as a, b, c and d, for the client, logger,
          // image loader and clock.
          val dependencies = (component as r50).a
          val placesClient = dependencies.a.zzb() as PlacesClient
          val logger = dependencies.b.zzb() as p50
          val imageLoader = dependencies.c.zzb() as n50
          val clock = dependencies.d.zzb() as i10
          val viewModel = u50(application, placesClient, logger, imageLoader, clock)
          return viewModel as T
        }
      }
      else -> {
        if (!modelClass.isAssignableFrom(z50::class.java)) {
          throw IllegalArgumentException("Unknown ViewModel class")
        } else {
          val application = context.getApplicationContext() as Application
          val dependencies = (component as y50).a
          val placesClient = dependencies.a.zzb() as PlacesClient
          val logger = dependencies.b.zzb() as p50
          val imageLoader = dependencies.c.zzb() as n50
          val clock = dependencies.d.zzb() as i10
          val viewModel = z50(application, placesClient, logger, imageLoader, clock)
          return viewModel as T
        }
      }
    }
  }
}
