// Adapter: the invented name concurrent.CancellableFuture of a Future (the worker's, TaggedCallback 17).
package concurrent

typealias CancellableFuture = java.util.concurrent.Future<*>
