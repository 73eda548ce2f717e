/*
 * Gives a tag update's outcome as success or failure, without further detail.
 */
package common.cow.misc

enum class UpdateTagsResult {
    SUCCESS,
    FAILED
}
