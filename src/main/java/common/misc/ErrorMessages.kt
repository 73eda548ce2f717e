/*
 * Contract for turning CowAppErrorDto lists into an on-screen, dismissable message or plain text.
 */
package common.misc

import android.app.Activity
import common.cow.error.CowAppErrorDto
import lib.util.Dismissable

interface ErrorMessages {

    fun show(context: Activity, errors: List<CowAppErrorDto>): Dismissable

    fun getTextForCriteria(errors: List<CowAppErrorDto>): String
}
