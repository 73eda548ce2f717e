/*
 * Shows each quality-check question as a card with a yes/no button pair, where each answer has a
 * plain and an "active" button and only one of the two is visible at a time. updateQuestions swaps
 * in a new list and redraws every card. Any click on either variant sends the whole list, the
 * card's position and the chosen value's id to the listener passed in at construction. The adapter
 * never changes an answer itself, so the highlight only moves once updated questions are passed
 * back in.
 */
package feature.tasklist.presentation.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melbebex.android.graphql.TaskDetailsQuery
import feature.tasklist.databinding.ItemQualityCheckFormCardBinding

class QualityCheckFormCardAdapter(private val answeredListener: (List<TaskDetailsQuery.QualityCheckForm>,Int, Int) -> Unit) :
    RecyclerView.Adapter<QualityCheckFormCardAdapter.ViewHolder>() {

    /**
     * Starts empty, so the adapter shows no cards until updateQuestions is called.
     */
    private var questions = emptyList<TaskDetailsQuery.QualityCheckForm>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateQuestions(states: List<TaskDetailsQuery.QualityCheckForm>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter without another call.
        questions = states.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemQualityCheckFormCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The whole list goes to the holder, not only the item, so the listener can be handed
        // every question along with the position.
        holder.bind(questions, position, answeredListener)
    }

    override fun getItemCount() = questions.size

    class ViewHolder(val binding: ItemQualityCheckFormCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            questions: List<TaskDetailsQuery.QualityCheckForm>,
            position: Int,
            answeredListener: (List<TaskDetailsQuery.QualityCheckForm>,Int, Int) -> Unit,
        ) {

            val question = questions[position]
            binding.title.text = question.group
            binding.question.text = question.label
            // A null values list is treated as empty, which leaves both buttons without text and
            // makes their clicks do nothing.
            val values = question.values ?: emptyList()
            // The first value is the "yes" answer, the second the "no" answer
            val yes = values.getOrNull(0)
            val no = values.getOrNull(1)

            binding.buttonNo.text = no?.value
            // The click only reaches the listener when the value and its id are both present.
            binding.buttonNo.setOnClickListener { no?.id?.let { answeredListener(questions, position, it) } }
            binding.buttonYes.text = yes?.value
            binding.buttonYes.setOnClickListener { yes?.id?.let { answeredListener(questions, position, it) } }

            binding.buttonNoActive.text = no?.value
            binding.buttonNoActive.setOnClickListener { no?.id?.let { answeredListener(questions, position, it) } }
            binding.buttonYesActive.text = yes?.value
            binding.buttonYesActive.setOnClickListener { yes?.id?.let { answeredListener(questions, position, it) } }

            // Holders are recycled, so both pairs are reset to plain first; otherwise a highlight
            // from an earlier card could stay.
            binding.buttonYes.visibility = View.VISIBLE
            binding.buttonYesActive.visibility = View.GONE
            binding.buttonNo.visibility = View.VISIBLE
            binding.buttonNoActive.visibility = View.GONE

            // For example, if the answer equals the second value's id, only the "no" pair switches
            // to active and "yes" stays plain.
            if (yes?.id == question.answer) {
                binding.buttonYesActive.visibility = View.VISIBLE
                binding.buttonYes.visibility = View.GONE
            }
            if (no?.id == question.answer) {
                binding.buttonNoActive.visibility = View.VISIBLE
                binding.buttonNo.visibility = View.GONE
            }
        }
    }
}
