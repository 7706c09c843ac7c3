// Stand-in: the code's name for the runtime's MovableContentStateReference (DispatchLambda 9, no caller).
package v0

/** A movable content's state reference. */
class t0_2
