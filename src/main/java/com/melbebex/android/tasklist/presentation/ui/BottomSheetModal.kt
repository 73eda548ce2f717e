/*
 * A closed set of singleton bottom-sheet states, so a when over them needs no else branch.
 */
package com.melbebex.android.tasklist.presentation.ui

sealed class BottomSheetModal {
    object None : BottomSheetModal()
    object TaskActions : BottomSheetModal()
    object AddExpenses : BottomSheetModal()
    object AddComment : BottomSheetModal()
    object UploadPhoto : BottomSheetModal()
}
