// Stand-in: the code's name for the runtime's SlotReader (DispatchLambda 9, no caller).
package v0

/** Reads a slot table. */
class u1_2
