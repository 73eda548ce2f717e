/*
 * Dagger module that binds CommonUi to BaseCommonUi as a singleton and supplies an ErrorMessages
 * that formats error DTOs into text and shows that text in an OK-only alert through Dialogs.
 */
package feature.base

import android.app.Activity

import common.cow.error.CowAppErrorDto
import common.misc.ErrorMessages

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import lib.util.Dismissable
import lib.util.ui.Dialogs
import lib.util.ui.Message

@Module
class FeatureBaseModule {

    @Provides
    @Singleton
    @JvmName("providesCommonUi\$base_release")
    internal fun providesCommonUi(it: BaseCommonUi): CommonUi = it

    @Provides
    @Singleton
    fun provideErrorMessages(dialogs: Dialogs): ErrorMessages = object : ErrorMessages {
        // Each error becomes its error code and detail code on separate lines, plus a parameters
        // line only when parameters are non-empty; errors are joined by a "---" line, and an empty
        // list gives an empty string.
        override fun getTextForCriteria(errors: List<CowAppErrorDto>): String = errors.joinToString("\n---\n") {
            val params = it.parameters
                ?.takeIf { p -> p.isNotEmpty() }
                ?.let { p -> "\n$p" }
                ?: ""
            "${it.errorCode}\n${it.detailCode}$params"
        }

        override fun show(context: Activity, errors: List<CowAppErrorDto>): Dismissable =
            Dialogs.Spec.Alert(context,
                message = Message.text(getTextForCriteria(errors)),
                positive = Message.res(android.R.string.ok)
            ).let { dialogs.alert(it) }
    }
}
