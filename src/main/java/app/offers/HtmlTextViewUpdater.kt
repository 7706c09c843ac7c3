/*
 * Renders the given lines as one HTML span in a TextView, joined by line breaks, then applies the
 * text and link colors.
 */
package app.offers

import android.text.Html
import android.widget.TextView

class HtmlTextViewUpdater(val lines: List<String>, val textColor: Int, val linkColor: Int) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val html = lines.joinToString("<br>")
        val spanned = Html.fromHtml(html, 0)
        view.text = spanned
        view.setTextColor(textColor)
        view.setLinkTextColor(linkColor)
    }

}
