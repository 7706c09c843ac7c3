// Stands for the code's z1.y_2 (PointerInteropFilter; `c` disallowIntercept) in GeofenceRegistrar's unreached copy.
package z1

class y_2(@JvmField var c: Boolean)
