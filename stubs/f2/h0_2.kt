// Stand-in: the code's name for the bounds lambda a bringIntoView call passes (DispatchLambda 3, reached by no job).
package f2

class h0_2
