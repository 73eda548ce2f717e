/*
 * The three end-rental steps in order: setup, input, then execute.
 */
package feature.rental.end

enum class EndRentalStep {
    STEP_1_SETUP,
    STEP_2_INPUT,
    STEP_3_EXECUTE;
}
