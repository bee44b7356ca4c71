package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.reportCampaigns.ReportCampaignsPresenter
import org.koin.dsl.ScopeDSL

// Registers the report campaigns presenter as a scoped single within the enclosing scope
internal object ReportCampaignsModuleDefinition : Function1<ScopeDSL, Unit> {
    /**
     * Applied to a scope DSL block, so the presenter lives once per scope instance and is shared
     * within it.
     */
    override operator fun invoke(dsl: ScopeDSL) {
        dsl.scoped<ReportCampaignsPresenter>(definition = ReportCampaignsPresenterDefinition)
    }
}
