// Adapter: the code's name for WorkManager's shared network callback, as the stand-in constraints.SharedNetworkCallback
// (its lock `b` and requests `c` are read through app.core's DispatchLambdaParts).
package k6

typealias i_2 = constraints.SharedNetworkCallback
