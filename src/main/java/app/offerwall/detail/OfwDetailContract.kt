/*
 * The alert kinds; their names must stay equal to AdView.Reason's for the by-name conversion.
 */
package app.offerwall.detail

/** The detail screen's alerts. */
interface OfwDetailContract {
    enum class AlertType {
        ALREADY_DONE, ALREADY_INSTALLED, NOT_FOUND_PLAYSTORE, EXCEED_TIME_CAP
    }
}
