// Stand-in: the value source DispatchRunnable 8 (reached by no job) hands its listeners.
package app.source

class StateSource(@JvmField val value: Any?)
