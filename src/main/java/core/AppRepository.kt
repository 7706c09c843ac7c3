package core

/** The repository as GeofenceRegistrar names it. */
typealias AppRepository = app.offers.AccountApiClient

/** The metadata row as GeofenceRegistrar names it. */
typealias SettingEntity = app.offers.Metadata

/** A saved coupon as GeofenceRegistrar names it. */
typealias Offer = app.offers.Coupon

/** Merchant names of found places and coupons. */
typealias MerchantNames = app.offers.MerchantNames
