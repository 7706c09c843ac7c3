// Stands for the code's z1.w_2, PointerInteropFilter's DispatchToViewState.
package z1

enum class w_2 { Unknown, Dispatching, NotDispatching }
