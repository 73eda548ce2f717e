package core.vehicles

/**
 * Represent filter search input
 */
@JvmInline
value class FmmFilterQuery(val value: String?) {
	companion object {
		/**
		 * EMPTY wraps null, not an empty string, so FmmFilterQuery("") does not equal EMPTY.
		 */
		val EMPTY = FmmFilterQuery(null)
	}
}
