/*
 * Groups ten strings for a trial view: four verification dialog texts and six labels prefixed with
 * ga.
 */
package sk.evlenex.sellevia.pokecui.view.trial

data class TrialNamesWrapper(
    val verificationTitle: String,
    val verificationDescription: String,
    val verificationClose: String,
    val verificationActionLabel: String,
    val gaPhotoCard: String,
    val gaPhoneCard: String,
    val gaProfileCard: String,
    val gaClose: String,
    val gaActive: String,
    val gaBuy: String
)
