// Adapter: R8's name for the attach-state listener of ViewCompositionStrategy's installFor.
package da

typealias o_2 = android.view.View.OnAttachStateChangeListener
