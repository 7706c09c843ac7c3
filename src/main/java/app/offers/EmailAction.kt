package app.offers

/** The coupon sheet's name for OpenMailAction (kind 2 opens the Gmail message a coupon was read from). */
typealias EmailAction = OpenMailAction
