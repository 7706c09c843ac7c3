// Stand-ins: the parts of the Places Autocomplete widget's view models (places/viewmodel, reached by no job) that
// are not among the copied files: the components holding their dependencies' providers, the image source ImageUri
// is a case of, the combine transforms, the live-data source callbacks and the two launched jobs.
package places.viewmodel

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope

/** The providers of a view model's client, logger, image loader and clock. */
class ViewModelDependencies(
    @JvmField val placesClientProvider: Any?,
    @JvmField val loggerProvider: Any?,
    @JvmField val imageLoaderProvider: Any?,
    @JvmField val clockProvider: Any?,
)

/** The component PlacesViewModel is built from. */
class PlacesViewModelComponent(@JvmField val dependencies: ViewModelDependencies)

/** The component PlacesSearchViewModel is built from. */
class PlacesSearchViewModelComponent(@JvmField val dependencies: ViewModelDependencies)

/** Where a place's image comes from. */
abstract class ImageSource

/** The search input: the query, the selection and whether a search is loading, as one value (here the query). */
class SearchInputTransform(
    private val model: PlacesSearchViewModel,
    private val application: Any?,
    completion: Any?,
) : suspend (Any?, Any?, Boolean) -> Any? {
    override suspend fun invoke(query: Any?, selection: Any?, loading: Boolean): Any? = query
}

/** The results: the response, query, predictions, selection and loading, as one value (here the predictions). */
class SearchResultTransform(completion: Any?) : suspend (Any?, Any?, Any?, Any?, Boolean) -> Any? {
    override suspend fun invoke(response: Any?, query: Any?, predictions: Any?, selection: Any?, loading: Boolean): Any? =
        predictions
}

/** A source's value handed to mediator [index] of the holder's list. */
class IndexedSourceCallback(
    private val holder: androidx.lifecycle.b_2,
    private val index: Int,
    private val slot: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        ((holder.a as List<*>)[index] as MediatorLiveData<Any?>).value = value
    }
}

/** A source's value handed to the holder's mediator for [slot]: 2 the response's (`e`), else both sources' (`f`). */
class SourceCallback(private val holder: androidx.lifecycle.b_2, private val slot: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        ((if (slot == 2) holder.e else holder.f) as MediatorLiveData<Any?>).value = value
    }
}

/** One of the two jobs the search view model launches (their bodies are not among the copied files). */
class SearchJob(
    private val model: PlacesSearchViewModel,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
