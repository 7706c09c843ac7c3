// Adapter: the invented name channels.SenderImpl of a channel that takes an element without waiting (`trySend`).
package channels

interface SenderImpl {
    fun offer(element: Any?)
}
