// Adapter: the code's name for WorkManager's individual network callback, as the stand-in constraints.NetworkCallbackWrapper.
package k6

typealias d_2 = constraints.NetworkCallbackWrapper
