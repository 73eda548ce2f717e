package common.cow.misc

/**
 * In that enum we store generic result names
 */
enum class GenericEventResult {
    SUCCESS, FAILED
}
