/*
 * Deprecated function type that turns a state receiver and an action into a new state.
 */
package legacy

@Deprecated("Simplify using 'flat' updates via BaseViewModel instead. See VehicleListViewModel as example.")
typealias Reducer<S, A> = S.(action: A) -> S
