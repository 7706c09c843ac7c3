// Adapter: the code's name for lifecycle's ViewModelProviderImpl (androidx.lifecycle's j1_2), handing on to ViewModelProvider.
package o6

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class i_2(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
    @JvmField
    val provider = ViewModelProvider(store, factory, defaultCreationExtras)
}
