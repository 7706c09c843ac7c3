// Adapter: the code's name for the runtime's MutableVector, as the stand-in ItemVector.
package x0

typealias e_2 = app.core.ItemVector
