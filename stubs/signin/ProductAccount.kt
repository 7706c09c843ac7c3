// A plain stand-in for the product account's sign-in, which the project does not hold: it keeps the
// signed-in account's id and Bearer token that a run or a test hands it, as the sign-in screen would.
package signin

import android.content.Context

/** The signed-in product account, kept in the app's preferences; none while signed out. */
object ProductAccount {
    private fun preferences(context: Context) = context.getSharedPreferences("product-account", Context.MODE_PRIVATE)

    fun signIn(context: Context, id: String, token: String) {
        preferences(context).edit().putString("id", id).putString("token", token).commit()
    }

    fun signOut(context: Context) {
        preferences(context).edit().clear().commit()
    }

    fun id(context: Context): String? = preferences(context).getString("id", null)

    fun token(context: Context): String? = preferences(context).getString("token", null)
}
