// Stand-in: the code's merged class gc.a_2; `gc.a_2(18)` is the SynchronizedObject lock of savedstate's registry
// (SavedStateRestarter's `lock`).
package gc

class a_2(@JvmField val classId: Int)
