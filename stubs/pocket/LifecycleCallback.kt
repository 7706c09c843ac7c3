// Adapter: the block repeatOnLifecycle runs (SuspendTask 7, reached by no job): a suspend function of its scope.
package pocket

typealias LifecycleCallback = Function2<Any?, Any?, Any?>
