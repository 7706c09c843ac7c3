// Stand-in: R8's name for the runtime's MovableContentStateReference (DispatchLambda 9, no caller).
package v0

/** A movable content's state reference. */
class t0_2
