/*
 * Completion handler that shows the recommended-version alert only if one is not already pending.
 * The fragment flag blocks repeat alerts until the alert's callback runs or the returned job ends
 * with a failure or cancellation.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

internal class ResumeRecommendedVersionAlert(private val fragment: CompanySelectionFragment): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!fragment.hasShowAlertToRecommendedVersion) {
            fragment.hasShowAlertToRecommendedVersion = true
            fragment.onMainThreadShowToRecommendedVersion {
                fragment.hasShowAlertToRecommendedVersion = false
            }.invokeOnCompletion {
                it?.let {
                    fragment.hasShowAlertToRecommendedVersion = false
                }
            }
        }
    }
}
