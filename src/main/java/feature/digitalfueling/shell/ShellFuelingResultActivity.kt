/*
 * Shows the final outcome of a digital fueling as success or failure, read from a serializable
 * extra. The companion's start builds the Intent carrying that extra. onCreate wires the button
 * first, then reads the extra and picks the matching text and image. The single button closes the
 * screen in both cases.
 */
package feature.digitalfueling.shell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.prironia.android.designsystem.view.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import feature.digitalfueling.R
import feature.digitalfueling.databinding.ActivityDigitalFuelingResultBinding
import feature.digitalfueling.shell.model.ShellFuelingResult

@AndroidEntryPoint
class ShellFuelingResultActivity : Hilt_ShellFuelingResultActivity() {
    private val viewBinding by viewBinding(ActivityDigitalFuelingResultBinding::inflate)
    private lateinit var result: ShellFuelingResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()

        // If the extra is absent, the cast yields null and the activity fails at once with
        // IllegalArgumentException.
        result = intent.extras?.getSerializable(KEY_RESULT_EXTRA) as ShellFuelingResult?
            ?: throw IllegalArgumentException("Missing result")

        // Any result other than SUCCESS shows the failure layout.
        if (result == ShellFuelingResult.SUCCESS) displaySucceed() else displayFailed()
    }

    private fun bindViews() {
        viewBinding.apply {
            btnNextPayment.setOnClickListener {
                finish()
            }
        }
    }

    private fun displayFailed() {
        viewBinding.apply {
            btnNextPayment.setText(R.string.payed_manually)
            image.setImageResource(R.drawable.ic_digital_fueling_failed)
            tvMessage.setText(R.string.digital_fueling_failed)
        }
    }

    private fun displaySucceed() {
        viewBinding.apply {
            btnNextPayment.setText(R.string.action_ok)
            image.setImageResource(R.drawable.ic_digital_fueling_success)
            tvMessage.setText(R.string.digital_fueling_success)
        }
    }

    companion object {
        private const val KEY_RESULT_EXTRA =
            "KEY_RESULT_EXTRA.DigitalFuelingResultActivity"

        /**
         * Despite its name, this only builds the Intent; the caller must launch it itself.
         */
        fun start(context: Context, result: ShellFuelingResult): Intent {
            return Intent(context, ShellFuelingResultActivity::class.java).also {
                it.putExtra(KEY_RESULT_EXTRA, result)
            }
        }
    }
}
