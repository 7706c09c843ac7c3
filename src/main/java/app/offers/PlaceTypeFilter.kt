/*
 * Holds the store search repository and the fixed groups of Places type names for nearby searches.
 */
package app.offers

class PlaceTypeFilter(val backend: StoreSearchRepository) {

    /**
     * Eleven groups; each inner list has the List<String> shape that NearbyStoreSearch2 takes as
     * the included types for a single request.
     */
    companion object {
        // Places types for nearby store searches, grouped by kind of store.
        val placeTypeGroups: List<List<String>> = listOf(
            listOf("department_store"),
            listOf("discount_store", "warehouse_store"),
            listOf("supermarket", "grocery_store", "convenience_store"),
            listOf("pharmacy", "drugstore"),
            listOf("clothing_store", "shoe_store", "sporting_goods_store"),
            listOf("home_improvement_store", "hardware_store"),
            listOf("electronics_store"),
            listOf("home_goods_store", "furniture_store"),
            listOf("pet_store"),
            listOf("beauty_supply_store", "book_store", "jewelry_store"),
            listOf("store", "shopping_mall", "auto_parts_store")
        )
    }
}
