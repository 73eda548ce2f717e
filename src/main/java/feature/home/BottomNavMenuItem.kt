/*
 * One bottom navigation entry: label and icon as Int values plus its fragment target.
 */
package feature.home

import common.ux.Fragments

data class BottomNavMenuItem(
	val label: Int,
	val icon: Int,
	val target: Fragments.Target,
)
