// Stand-in: the code's name for the runtime's ChangeList (DispatchLambda 9, no caller).
package w0

/** A list of changes to apply to a composition. */
class a_2
