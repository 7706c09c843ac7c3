// Adapter: the code's name for the declared type of ComposeUiNode.SetCompositeKeyHash, `ComposeUiNode.(Int) -> Unit`.
package f2

typealias h_2 = (Any?, Int) -> Unit
