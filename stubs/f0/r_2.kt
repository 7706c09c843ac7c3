// Stand-in: the code's name for the holder whose `c` is an Animatable (BackgroundTaskCoroutine kind 3, reached by no job).
package f0

class r_2(@JvmField val c: Any?)
