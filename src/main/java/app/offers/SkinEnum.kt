package app.offers

/** The wallet's two looks: paper clippings and glass. Saved by name under the `skin` preference. */
enum class SkinEnum {
    CLIPPINGS,
    GLASS,
}

typealias Skin = SkinEnum
