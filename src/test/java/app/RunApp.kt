package app

import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Run the app"): the back end replacements, then the app from its
 * launcher on a device that is online, at a GPS position (-Dapp.latitude, -Dapp.longitude; Berlin's
 * by default) and with its permissions granted. Given a user (-Dapp.user, -Dapp.password) it logs in
 * through the login screen and goes on to the screen the app opens; it prints the texts of the
 * screen it reached and writes its screenshot to target/screen.png. Not part of `mvn -B test` (the
 * name matches none of Surefire's test patterns); `-Dtest=RunApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @get:Rule val phone = Phone(System.getProperty("app.latitude", "${Phone.BERLIN.first}").toDouble(),
        System.getProperty("app.longitude", "${Phone.BERLIN.second}").toDouble())

    @Test
    fun run() {
        val user = System.getProperty("app.user").orEmpty()
        if (user.isEmpty()) {
            phone.launch()
        } else {
            phone.logIn(user, System.getProperty("app.password").orEmpty())
            // The login goes on to the screen the app opens, or stays with an error dialog over it.
            phone.waitFor("the screen after login", 60) {
                phone.top.takeIf { it !is feature.login.LoginActivity || phone.windows().size > 1 }
            }
        }
        phone.waitFor("the app's first screen") { phone.top.takeIf { it !is feature.home.MainActivity } }
        phone.settle(Integer.getInteger("app.settle", 5000).toLong())
        println("Screen: ${phone.top.javaClass.name}")
        phone.texts().forEach { println("  $it") }
        val shot = File("target/screen.png")
        phone.screenshot(shot)
        println("Screenshot: ${shot.absolutePath}")
    }
}
