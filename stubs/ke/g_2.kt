// Adapter: the code's name for kotlinx.coroutines' Flow (BackgroundTaskCoroutine kind 11; its `b` collect is declared
// beside the o0 lambdas).
package ke

typealias g_2 = kotlinx.coroutines.flow.Flow<Any?>
