/*
 * Declares the actions on a filter selection: passing one update, applying the filters, or
 * resetting them.
 */
package feature.tasklist.filter

interface SelectionActions {
    fun update(it: FilterUpdate)
    fun applyFilters()
    fun resetFilters()
}
