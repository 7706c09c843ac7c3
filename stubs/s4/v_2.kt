// Adapter: the code's name for androidx.emoji2.text.EmojiSpan.
package s4

typealias v_2 = androidx.emoji2.text.EmojiSpan
