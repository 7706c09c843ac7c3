// Adapter: the code's name for kotlinx.coroutines' MainDispatcherLoader, whose dispatcher is Dispatchers.Main.
package dispatchers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherLoader {
    @JvmStatic
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}
