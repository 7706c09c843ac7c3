// Adapter: the code's name for the declared type of ComposeUiNode.Constructor, `() -> ComposeUiNode`.
package f2

typealias i_2 = () -> Any
