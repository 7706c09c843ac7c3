// Adapter: R8's name client.PlacesSearchClient for the Places SDK's PlacesClient (the places/viewmodel copies).
package client

typealias PlacesSearchClient = com.google.android.libraries.places.api.net.PlacesClient
