/*
 * Lists the three stages that Invers pairing code can be in.
 */
package feature.pairtag

enum class InversPairingStage {
    CLOUDBOXX_PAIRING,
    KEY_TAG_PAIRING,
    LOADING,
}
