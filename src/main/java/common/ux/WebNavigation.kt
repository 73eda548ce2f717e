/*
 * Declares URL launching for a fixed set of singleton targets.
 */
package common.ux

interface WebNavigation {

    fun launchUrl(target: Target)

    sealed interface Target {

        object Imprint : Target

        object FeedbackForm : Target

        object CheckVersion : Target

    }
}
