/*
 * Builds the search screen's state. Mutable flows for search, selection, loading, predictions and
 * details are combined through transforms into LiveData. The source holder inherited from
 * PlacesViewModel is then rewired onto two new LiveData sources. Two coroutines start in
 * viewModelScope, run for the view model's lifetime and are cancelled when it is cleared.
 */
package places.viewmodel

import android.app.Application

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.libraries.places.api.net.PlacesClient

import com.google.android.libraries.places.internal.i10
import com.google.android.libraries.places.internal.n50
import com.google.android.libraries.places.internal.p50

import flows.WrappedFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PlacesSearchViewModel(
  application: Application,
  placesClient: PlacesClient,
  logger: p50,
  imageLoader: n50,
  clock: i10,
) : PlacesViewModel(application, placesClient, logger, imageLoader, clock) {
  /**
   * Both start as null and feed the combined results flow below.
   */
  val predictions: MutableStateFlow<Any?>
  val details: MutableStateFlow<Any?>

  init {
    val searchState = MutableStateFlow<Any?>(null)
    MutableStateFlow<Any?>(null)
    val loadingState = MutableStateFlow(false)
    val selectionState = MutableStateFlow<Any?>(null)
    MutableLiveData<Any?>()
    MutableLiveData<Any?>()
    combine(searchState, selectionState, loadingState, SearchInputTransform(this, application, null)).asLiveData()
    MutableStateFlow<Any?>(null)
    val responseLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData(false)
    MutableLiveData<Any?>()
    predictions = MutableStateFlow(null)
    details = MutableStateFlow(null)
    // The combine reruns SearchResultTransform with the latest value of each input whenever any
    // input changes. It emits nothing until the inherited liveData is first set, because that
    // LiveData starts without a value while every state flow starts with one.
    val results = combine(liveData.asFlow(), searchState, predictions, selectionState, loadingState, SearchResultTransform(null))
    WrappedFlow(results, 1).asLiveData()

    // Move the holder's mediators from the previous sources to the new ones.
    val holder = sourceHolder
    val secondSourceMediator = holder.e as MediatorLiveData<*>
    val bothSourcesMediator = holder.f as MediatorLiveData<*>
    val mediators = holder.a as ArrayList<*>
    for (i in 0 until mediators.size) {
      val previousFirst = holder.c as MutableLiveData<*>?
      if (previousFirst != null) {
        (mediators[i] as MediatorLiveData<*>).removeSource(previousFirst)
      }
      val previousSecond = holder.d as MutableLiveData<*>?
      if (previousSecond != null) {
        (mediators[i] as MediatorLiveData<*>).removeSource(previousSecond)
      }
    }
    val previousSecond = holder.d as MutableLiveData<*>?
    if (previousSecond != null) {
      secondSourceMediator.removeSource(previousSecond)
    }
    val previousFirst = holder.c as MutableLiveData<*>?
    if (previousFirst != null) {
      bothSourcesMediator.removeSource(previousFirst)
    }
    val previousSecondForBoth = holder.d as MutableLiveData<*>?
    if (previousSecondForBoth != null) {
      bothSourcesMediator.removeSource(previousSecondForBoth)
    }
    // From here on, c holds the loading LiveData and d the response LiveData, so the next rewiring
    // removes exactly these.
    holder.c = loadingLiveData
    holder.d = responseLiveData
    // Every mediator in list a gets both sources, and its index i is passed into each callback.
    for (i in 0 until mediators.size) {
      (mediators[i] as MediatorLiveData<*>).addSource(loadingLiveData, FunctionObserver(IndexedSourceCallback(holder, i, 0)))
      (mediators[i] as MediatorLiveData<*>).addSource(responseLiveData, FunctionObserver(IndexedSourceCallback(holder, i, 1)))
    }
    // Mediator e follows only the response source, with callback code 2. Mediator f follows both
    // sources, with codes 0 and 1.
    secondSourceMediator.addSource(responseLiveData, FunctionObserver(SourceCallback(holder, 2)))
    bothSourcesMediator.addSource(loadingLiveData, FunctionObserver(SourceCallback(holder, 0)))
    bothSourcesMediator.addSource(responseLiveData, FunctionObserver(SourceCallback(holder, 1)))

    // Both jobs get this view model and differ only in the last argument, 0 or 1.
    viewModelScope.launch(block = SearchJob(this, null, 0))
    viewModelScope.launch(block = SearchJob(this, null, 1))
  }
}
