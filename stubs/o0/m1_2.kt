// Adapter: the code's name for foundation's TextFieldSelectionManager, as the stand-in text.SelectionController.
package o0

typealias m1_2 = text.SelectionController
