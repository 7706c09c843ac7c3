// Adapter: the code's name for a wrapped Flow (PlacesSearchViewModel's results): the same values as [flow]; the int is its
// merged class id.
package flows

import kotlinx.coroutines.flow.Flow

class WrappedFlow<T>(flow: Flow<T>, @JvmField val classId: Int) : Flow<T> by flow
