package common.ux

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow

interface Navigation {

    data class FragmentShowing(val target: Fragments.Target)

    fun intentFor(target: Screens.Target): Intent
    fun launch(screen: Screens.Target)
    /**
     * Being a StateFlow, this always holds the current FragmentShowing for new collectors, null
     * before any top-level fragment shows.
     */
    fun topLevelFragment(): StateFlow<FragmentShowing?>
    fun show(fragment: Fragments.Target)
    fun onSaveInstanceState()
}
