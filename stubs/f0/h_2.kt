// Stand-in: the code's name for foundation's LazyListItemProviderImpl, made of the state, the content, the item scope and
// the key-index map (DispatchLambda 1, no caller).
package f0

class h_2(@JvmField val state: x_2, @JvmField val content: f_2, @JvmField val scope: b_2, @JvmField val keyIndexMap: Any?)
