/*
 * Contract for objects that expose a Long id through one property.
 */
package lib.presentation

interface AdapterId {
    val id: Long
}
