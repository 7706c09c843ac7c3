// Adapter: R8's name v0.q0, the declared type of Composer.Empty (v0.k.a).
package v0

typealias q0 = Any
