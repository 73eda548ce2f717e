/*
 * Checks that a fragment whose view comes from composeOnce gets a theme where the Material and
 * custom colours read by the core components match the app's colour resources. The fragment
 * records each colour into seen while it composes. After the fragment is committed and the main
 * looper has run, the test compares the recorded colours in pairs.
 */
package core.compose

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeThemeTest {

    /** A screen built like the menu and end-charging fragments: its view is composeOnce { ... }. */
    class CoreScreen : Fragment() {
        /**
         * Filled only during composition, so it stays empty until the view has been composed. The
         * keys are the test's own labels for each colour read.
         */
        val seen = mutableMapOf<String, Color>()

        /**
         * The components in the Column are composed only to show that they can be built under this
         * theme; nothing about them is asserted.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            composeOnce {
                seen["primary"] = MaterialTheme.colors.primary
                seen["premium_blue"] = colorResource(R.color.premium_blue)
                seen["surfaceSelectable"] = MaterialTheme.colors.surfaceSelectable
                seen["circularGray"] = colorAttr(R.attr.colorCircularGray)
                seen["circular_gray"] = colorResource(R.color.circular_gray)
                Column {
                    IsaTopBar(title = "Title", onBack = {})
                    DropdownStyleButton(text = "Port 1", onClick = {})
                    ConfirmActionButton(text = R.string.watermark_drag_hint_move, onClick = {})
                    ConfirmActionButton(text = R.string.watermark_drag_hint_move, isEnabled = false, onClick = {})
                    TransparentActionButton(onCancel = {})
                }
            }
    }

    @Test
    fun appThemeGivesEveryColourTheCoreComponentsReadInALightIsaTheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CoreScreen()

        // commitNow attaches the fragment at once. The looper idle that follows lets the
        // composition run, so seen is filled before the asserts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.view is ComposeView)
        // Under the theme, primary must equal the premium_blue resource, surfaceSelectable must be
        // PremiumMobility10, and the colorCircularGray theme attribute must resolve to the
        // circular_gray resource.
        assertEquals(screen.seen["premium_blue"], screen.seen["primary"])
        assertEquals(PremiumMobility10, screen.seen["surfaceSelectable"])
        assertEquals(screen.seen["circular_gray"], screen.seen["circularGray"])
    }
}
