// Stands for the Places SDK's text search request and response under the names the code gives them, as
// PlaceSearchPager builds and pages them: y8.t_2.b (SearchByTextRequest.builder), y8.s_2 (its builder: b
// location bias, c max result count, g page token, h, i set-fields bits; a() builds), y8.v_2 (the response:
// a places, c the next page's token) and y8.u_2 (the response's builder).
package y8

import com.google.android.libraries.places.api.model.Place

/** `SearchByTextRequest.builder(query, fields)`. */
object t_2 {
    @JvmStatic
    fun b(query: String, fields: List<Place.Field>) = s_2(query, fields)
}

/** The text search request (and its builder): `a()` gives the request as it stands. */
class s_2(val query: String, val fields: List<Place.Field>) {
    @JvmField var b: Any? = null
    @JvmField var c: Int? = null
    @JvmField var g: String? = null
    @JvmField var h: Any? = null
    @JvmField var i: Int = 0

    fun a(): s_2 = s_2(query, fields).also { it.b = b; it.c = c; it.g = g; it.h = h; it.i = i }
}

/** A page of a text search: its places and the token of the next page, if more are left. */
class v_2(@JvmField val a: List<Place>, @JvmField val c: PageToken?)

/** The token of a text search's next page: f the token, b set once it is followed, e the request, c the client, d the call's source. */
class PageToken(@JvmField var f: Any?, @JvmField var e: Any, @JvmField var a: Any?, @JvmField var c: Any, @JvmField var d: Any) {
    @JvmField var b: Boolean = false
}

/** The builder of an empty response page. */
class u_2 {
    @JvmField var a: List<Place>? = null
    @JvmField var e: Int = 0
    @JvmField var g: Int = 0

    fun a(): v_2 = v_2(a.orEmpty(), null)
}
