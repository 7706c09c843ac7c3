// Stands for the code's x8.q_2, the Places AddressComponent GeofenceRegistrar's unreached builder members build:
// `a` name, `b` short name, `c` types.
package x8

class q_2(@JvmField val a: String, @JvmField val b: String?, @JvmField val c: List<*>)
