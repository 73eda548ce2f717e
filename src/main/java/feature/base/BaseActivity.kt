/*
 * Base activity tying delegated cleanup helpers and permission handling to the lifecycle: onStop
 * dismisses, disposes and cancels child work, onDestroy cancels the scope itself, and onStart
 * hands permissions to combinedPermissions, which also receives the permission results.
 */
package feature.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import javax.inject.Inject
import lib.util.AutoCancelCx
import lib.util.AutoDismissBx
import lib.util.AutoDisposeRx

@Suppress("unused")
abstract class BaseActivity :
    AppCompatActivity(),
    AutoCancelCx by AutoCancelCx(),
    AutoDismissBx by AutoDismissBx(),
    AutoDisposeRx by AutoDisposeRx() {
    @Inject
    lateinit var combinedPermissions: CombinedPermissions

    override fun onStop() {
        super.onStop()
        dismissAll()
        disposeAll()
        // Only child jobs are cancelled here; cancelling the whole scope is left to onDestroy,
        // after which no restart follows.
        cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel() // terminates scope
    }

    override fun onStart() {
        super.onStart()
        Unit
            .also { combinedPermissions.handlePermissions(this) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        combinedPermissions.onRequestPermissionsResult(this, permissions, grantResults)
    }

    companion object {

        /**
         * Use this from the Fragment context to get the hosting activity as BaseActivity and do
         * something with it.
         */
        fun Fragment.withBaseActivity(call: BaseActivity.() -> Unit) {
            (activity as? BaseActivity)?.run(call)
        }
    }
}
