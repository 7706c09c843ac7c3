// Adapter: the code's static bucket yd.a_2; its `z` (a view's pooling-container listeners) is in app/core/DispatchLambdaParts.kt.
package yd

object a_2
