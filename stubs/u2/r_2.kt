// Stands for the code's u2.r_2 (compose's TypefaceResult) as GeofenceRegistrar's unreached isStaleResolvedFont copy uses
// it: `a` its result.
package u2

class r_2(@JvmField val a: Any?)
