// Adapter: the code's name for the suspend block BackgroundTaskCoroutine kind 1 runs in a transaction.
package jd

typealias a_2 = suspend () -> Any?
