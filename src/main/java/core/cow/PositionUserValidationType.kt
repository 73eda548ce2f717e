/*
 * Lists the three results a validation can return: correct, incorrect, or not found.
 */
package core.cow

enum class PositionUserValidationType {
    CORRECT,
    INCORRECT,
    NOT_FOUND
}
