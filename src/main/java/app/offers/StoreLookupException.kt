/*
 * An exception for store lookups that carries a numeric code alongside its message.
 */
package app.offers

class StoreLookupException(label: String, val code: Int, message: String) : Exception(message) { }
