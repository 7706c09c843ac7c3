// Adapter: the code's name for kotlinx.coroutines' Flow (BackgroundTaskCoroutine kind 11 collects it with Flow's own
// collect).
package ke

typealias g_2 = kotlinx.coroutines.flow.Flow<Any?>
