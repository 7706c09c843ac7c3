// Stand-in: the code's name for compose ui's NodeCoordinator (DispatchLambda 3, reached by no job).
package f2

class h1_2
