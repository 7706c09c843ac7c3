// Stand-in: the code's name for foundation's LazyLayoutNearestRangeState, a state holding a range (DispatchLambda 1).
package g0

/** Holds the range of items kept composed around the first visible one. */
class v_2(@JvmField val value: Any?)
