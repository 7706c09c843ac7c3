// Adapter: the invented package listkeys of app.offers.LazyItemDefinition (items(list)'s key lambda).
package listkeys

typealias LazyItemDefinition = app.offers.LazyItemDefinition
