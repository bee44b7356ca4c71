/*
 * Each nested singleton is one filter option whose filter property holds its Portuguese display
 * label; the last two name a campaign type rather than a completion status.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns.model

open class CampaignFilters(val filter: String) {
    object All: CampaignFilters("Todos")
    object SynergyCompleted: CampaignFilters( "Completou Sinergia")
    object CobCompleted: CampaignFilters("Completou COB")
    object SynergyNotCompleted: CampaignFilters("Não Completou o Sinergia")
    object CobNotCompleted: CampaignFilters("Não Completou o COB")

    object Cob: CampaignFilters("Cob")
    object Synergy: CampaignFilters("Sinergia")
}
