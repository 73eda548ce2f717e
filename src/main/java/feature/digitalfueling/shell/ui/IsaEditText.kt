/*
 * A labelled text field that reads its label, input type, IME options, hint and maximum length
 * from XML attributes. It applies them to the inflated binding. It exposes the current text
 * through getText and through a callback registered with doAfterTextChanged. Callers can also
 * reach the inner EditText directly through the public binding.
 */
package feature.digitalfueling.shell.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import feature.base.R
import feature.base.databinding.ViewEdtitextBinding

class IsaEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewEdtitextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the attributes actually set in XML appear among the indexCount indices, so unset
        // ones keep the layout's defaults.
        context.obtainStyledAttributes(attrs, R.styleable.IsaEditText, 0, 0).run {
            val len = indexCount
            for (i in 0 until len) {
                // read the attribute's index into temporary variable
                val attr = getIndex(i)
                if (attr == R.styleable.IsaEditText_label) {
                    val label = getString(R.styleable.IsaEditText_label)
                    binding.tvLabel.text = label
                } else if (attr == R.styleable.IsaEditText_android_inputType) {
                    val inputType = getInt(attr, 0)
                    binding.edtInput.inputType = inputType
                } else if (attr == R.styleable.IsaEditText_android_imeOptions) {
                    val imeOptions = getInt(attr, 0)
                    binding.edtInput.imeOptions = imeOptions
                } else if (attr == R.styleable.IsaEditText_android_hint) {
                    val hint = getString(R.styleable.IsaEditText_android_hint)
                    binding.edtInput.hint = hint
                } else if (attr == R.styleable.IsaEditText_android_maxLength) {
                    val maxLength = getInt(attr, R.styleable.IsaEditText_android_maxLength)
                    // Assigning the array replaces any filters the EditText already had with this
                    // single length filter.
                    binding.edtInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                }
            }
            // make sure to recycle resources
            recycle()
        }
    }

    /**
     * Every call adds another watcher and none is removed, so calling it twice invokes both
     * callbacks on each edit.
     */
    fun doAfterTextChanged(callback: (String) -> Unit) {
        binding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's whole current text rather than the Editable argument. A
                // cleared field passes an empty string.
                callback(binding.edtInput.text.toString())
            }
        })
    }

    fun getText() = binding.edtInput.text.toString()
}
