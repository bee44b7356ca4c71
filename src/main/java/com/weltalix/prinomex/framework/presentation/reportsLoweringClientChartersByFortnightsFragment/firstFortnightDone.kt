/*
 * Ends the first-fortnight load by calling loading(false) on the fragment.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

fun ReportsLoweringClientChartersByFortnightFragment.firstFortnightDone() {
    loading(false)
}
