/*
 * Holds one client's row in the campaigns report, with its completion flags plus Android view
 * visibilities and status texts for each section.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns.model

import android.view.View
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation

data class ReportCampaignsPresentation(
    val clientPresentation: ClientPresentation,
    val hasSynergyCompleted: Boolean,
    val hasCobCompleted: Boolean,
    val synergyVisibility: Int = View.GONE,
    val cobVisibility: Int = View.GONE,
    val cobCompletedVisibility: Int = View.GONE,
    val cobNotCompletedVisibility: Int = View.GONE,
    val synergyCompletedVisibility: Int = View.GONE,
    val synergyNotCompletedVisibility: Int = View.GONE,
    val cobStatusText: String = "",
    val synergyStatusText: String = ""
)
