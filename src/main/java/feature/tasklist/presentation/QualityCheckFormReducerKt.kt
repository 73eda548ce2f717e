@file:JvmName("QualityCheckFormReducerKt")

package feature.tasklist.presentation

import com.melbebex.android.graphql.TaskDetailsQuery

/**
 * Search wraps from currentIndex: for 5 questions and index 3 the order is 3,4,0,1,2. Returns -1
 * when all are answered.
 */
fun getNextUnansweredQuestionIndex(questions: List<TaskDetailsQuery.QualityCheckForm>, currentIndex: Int): Int {
    return try {
        val subList = questions.subList(currentIndex, questions.size) + questions.subList(0, currentIndex)
        val nextQuestion = subList.firstOrNull { it.answer == null }
        nextQuestion?.let { questions.indexOf(it) } ?: -1
    } catch (e: IndexOutOfBoundsException) {
        // A negative index makes subList throw, so the search restarts at 0.
        getNextUnansweredQuestionIndex(questions, 0)
    }
}

fun QualityCheckFormState.getUnAnsweredQuestionCount(): Int {
    return questions.count { it.answer == null }
}
