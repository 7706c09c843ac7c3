// Stand-ins: a bringIntoView target's LayoutCoordinates and its bounds lambda (SuspendTask 11, reached by no job).
package nodes

interface TargetNode

typealias TargetCoordinates = Function0<Any?>
