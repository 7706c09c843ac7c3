// Adapter: R8's name v0.q0 for the declared type of Composer.Empty (an Any).
package v0

typealias q0 = Any
