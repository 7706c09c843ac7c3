// Adapter: the invented package contenttypes of app.offers.ContentTypeSelector (items(list)'s content type lambda).
package contenttypes

typealias ContentTypeLambda = app.offers.ContentTypeSelector
