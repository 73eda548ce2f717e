/*
 * Deprecated alias that lets any value serve as an action in reducer-style code.
 */
package legacy

@Deprecated("Simplify using 'flat' updates via BaseViewModel instead. See VehicleListViewModel as example.")
typealias Action = Any
