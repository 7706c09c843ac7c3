// Stand-in: R8's name for foundation's LazyItemScopeImpl (DispatchLambda 1, no caller).
package f0

class b_2
