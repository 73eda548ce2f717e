/*
 * Bottom navigation UI state; the defaults give no items, no selection and no task count.
 */
package feature.home

import common.ux.Fragments

internal data class BottomNavigationState(
	val fmmAvailable: Boolean = true,
	val items: List<BottomNavMenuItem> = emptyList(),
	val selected: Fragments.Target? = null,
	val taskCount: Int? = null,
	val menuHighlight: Boolean = true,
)
