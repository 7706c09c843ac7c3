// Adapter: the invented name channels.Sender of kotlinx.coroutines' SendChannel.
package channels

typealias Sender = kotlinx.coroutines.channels.SendChannel<Any?>
