package app.offers

import org.json.JSONObject

/** The app's settings holder: [settings] is the owner's preferences document, which the caller then saves. */
class AppViewModel(val settings: JSONObject)
