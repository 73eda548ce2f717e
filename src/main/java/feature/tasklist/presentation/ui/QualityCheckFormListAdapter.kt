/*
 * Lists quality-check questions as tappable rows whose leading icon shows whether each one has an
 * answer. updateQuestions replaces the list and rebinds every row. A tap reports only the row's
 * position to the callback passed at construction.
 */
package feature.tasklist.presentation.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prironia.android.designsystem.view.context
import com.melbebex.android.graphql.TaskDetailsQuery
import feature.tasklist.R
import feature.tasklist.databinding.ItemQualityCheckFormListBinding

class QualityCheckFormListAdapter(private val itemClicked: (position: Int) -> Unit) :
    RecyclerView.Adapter<QualityCheckFormListAdapter.ViewHolder>() {

    private var questions = emptyList<TaskDetailsQuery.QualityCheckForm>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateQuestions(states: List<TaskDetailsQuery.QualityCheckForm>) {
        // A new list copy is stored, and notifyDataSetChanged redraws every row, including rows
        // whose question did not change.
        questions = states.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemQualityCheckFormListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(questions[position], position, itemClicked)
    }

    override fun getItemCount() = questions.size

    class ViewHolder(val binding: ItemQualityCheckFormListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            question: TaskDetailsQuery.QualityCheckForm,
            position: Int,
            itemClicked: (Int) -> Unit
        ) {
            // The position is captured when the row is bound. This holds because every update
            // rebinds all rows.
            binding.root.setOnClickListener { itemClicked(position) }
            binding.question.text = question.label
            // Any non-null answer gets a check icon tinted with the success color. Unanswered
            // questions get a plain circle with no tint.
            val icon = if (question.answer != null) ContextCompat.getDrawable(binding.context, R.drawable.ic_circle_check_40)
                ?.also { it.setTint(ContextCompat.getColor(binding.context, R.color.success)) }
            else ContextCompat.getDrawable(binding.context, R.drawable.ic_circle_40)
            binding.question.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
