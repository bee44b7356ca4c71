/*
 * Builds one campaign report entry per client, marking whether its Cob and Synergy opportunities
 * count as reached. The caller passes a Context to setContext, loads clients and turns them into
 * ClientPresentation objects through the use case. It then calls
 * loadClientReportCampaignsPresentation, which loads each client's valid opportunities and works
 * out how much each still lacks. For opportunities still lacking, it also checks the status of
 * their items. The per-client results are returned as a list.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns

import android.content.Context
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.CalculatedOpportunity
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.framework.presentation.reportCampaigns.model.ReportCampaignsPresentation
import com.weltalix.prinomex.framework.utils.OpportunityProductsUtil
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.utils.LoggerUtil

/**
 * Holds no per-client state between calls; the only mutable field is the Context used to resolve
 * the report strings.
 */
class ReportCampaignsPresenter(
    private val clientRepository: ClientRepository,
    private val loadClientPresentationUseCase: LoadClientPresentationUseCase,
    private val checkIfAnOpportunityIsAvailableUseCase: CheckIfAnOpportunityIsAvailableUseCase,
    private val opportunityAvailableUseCase: OpportunityAvailableUseCase,
    private val globalValueUtils: GlobalValueUtils
) {

    /**
     * Must be set through setContext before loadClientReportCampaignsPresentation reaches any
     * getString call, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Returns the repository's client list as is, with no filtering.
     */
    suspend fun loadClientListAsync(): List<Client> {
        return clientRepository.listAsync()
    }

    fun setContext(context: Context){
        this.context = context
    }

    /**
     * The second argument to the use case is fixed to false for this screen.
     */
    suspend fun loadClientPresentation(clients: List<Client>): List<ClientPresentation?>{
        return loadClientPresentationUseCase.executeAsync(clients, false)
    }

    /**
     * The result keeps the input order, with one entry per client, and an empty input gives an
     * empty list. The opportunity lookups run one client after another inside this suspend call.
     */
    suspend fun loadClientReportCampaignsPresentation(clientPresentation: List<ClientPresentation>): List<ReportCampaignsPresentation> {
        val listReportCampaignsPresentation: ArrayList<ReportCampaignsPresentation> = arrayListOf()
        clientPresentation.forEach { client ->
            LoggerUtil.printlnInDebug("--- ReportCampaignsPresenter -- ${client.clientData.client}")
            // These are the defaults for a client with no matching entry. The flags stay false,
            // the texts stay empty and every count or title field stays 8. A matching entry sets
            // the relevant field to 0.
            var flagSynergy = false
            var flagCob = false
            var textCob = ""
            var textSynergy = ""
            var countSynergy = 8
            var countCob = 8
            var cobTitleReached = 8
            var cobTitleNotReached = 8
            var cobSynergyReached = 8
            var cobSynergyNotReached = 8
            // The valid opportunities for this client, filtered by the current subsidiary id and
            // this client's id.
            val opportunityValid = loadValidOpportunitiesAsync(client).toList()
            val lackOpportunity = getLackOpportunityAsync(opportunityValid, client)
            // A later entry with the same action overwrites the flag and text. The title fields
            // only ever move to 0, though. For example, a reached Cob followed by a not-reached
            // Cob leaves cobTitleReached and cobTitleNotReached both at 0, with flagCob false.
            lackOpportunity.forEach {
                val calculated = it.calculated
                LoggerUtil.printlnInDebug("--- ReportCampaignsPresenter -- lack: ${it.calculated?.lack} action: " +
                        "${it.calculated?.actions}")
                // Entries with a null calculated value, or with any other action, change nothing.
                when(calculated?.actions){
                    OpportunityActionsName.Cob.type -> {
                        countCob = 0
                        // A Cob counts as reached in any one of three ways, tried in order. The
                        // first is a lack of zero or less. The second is a lack below the original
                        // lack, for example original 10 and calculated 4. The third is that every
                        // one of its items has status "S".
                        if (calculated.lack <= 0.0){
                            flagCob = true
                            textCob = context.getString(R.string.title_text_cob_opportunity_reached)
                            cobTitleReached = 0
                        }else{
                            if(calculated.lack > 0.0){
                                // When original is null, the lack comparison is skipped and the
                                // item check decides.
                                if(it.original != null && calculated.lack < it.original!!.lack){
                                    flagCob = true
                                    textCob = context.getString(R.string.title_text_cob_opportunity_reached)
                                    cobTitleReached = 0
                                }else{
                                    // Items are looked up by this opportunity's id. For example,
                                    // three items with two at "S" give 2 != 3, which is not
                                    // reached. An empty item list gives 0 == 0, which counts as
                                    // reached.
                                    val items = getOpportunityItemById(calculated, client)
                                    if (opportunityRegistriesFilterAsync(items).size == items.size){
                                        flagCob = true
                                        textCob = context.getString(R.string.title_text_cob_opportunity_reached)
                                        cobTitleReached = 0
                                    }else{
                                        flagCob = false
                                        textCob = context.getString(R.string.title_text_cob_opportunity_not_reached)
                                        cobTitleNotReached = 0
                                    }
                                }

                            }
                        }
                    }
                    // Runs the same three checks as the Cob branch, but writes the Synergy flag,
                    // text and synergy title fields.
                    OpportunityActionsName.Synergy.type -> {
                        countSynergy = 0
                        if (calculated.lack <= 0.0){
                            flagSynergy = true
                            textSynergy = context.getString(R.string.title_text_cob_opportunity_reached)
                            cobSynergyReached = 0
                        }else{
                            if(calculated.lack > 0.0){
                                if(it.original != null && calculated.lack < it.original!!.lack){
                                    flagSynergy = true
                                    textSynergy = context.getString(R.string.title_text_cob_opportunity_reached)
                                    cobSynergyReached = 0
                                }else{
                                    val items = getOpportunityItemById(calculated, client)
                                    LoggerUtil.printlnInDebug("--- ReportCampaignsPresenter -- SYNERGY registries: ${items.size}")
                                    val positiveItems = opportunityRegistriesFilterAsync(items)
                                    LoggerUtil.printlnInDebug("--- ReportCampaignsPresenter -- POSITIVE SYNERGY registries: ${positiveItems.size}")
                                    if (positiveItems.size == items.size){
                                        flagSynergy = true
                                        cobSynergyReached = 0
                                        textSynergy = context.getString(R.string.title_text_cob_opportunity_reached)
                                    }else{
                                        flagSynergy = false
                                        cobSynergyNotReached = 0
                                        textSynergy = context.getString(R.string.title_text_cob_opportunity_not_reached)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The constructor takes positional arguments, so their order must match the
            // ReportCampaignsPresentation parameters.
            listReportCampaignsPresentation.add(
                ReportCampaignsPresentation(
                    client,
                    flagSynergy,
                    flagCob,
                    countSynergy,
                    countCob,
                    cobTitleReached,
                    cobTitleNotReached,
                    cobSynergyReached,
                    cobSynergyNotReached,
                    textCob,
                    textSynergy)
            )
        }
        return listReportCampaignsPresentation
    }

    /**
     * Uses the subsidiary id from globalValueUtils together with the id of the presented client.
     */
    private suspend fun loadValidOpportunitiesAsync(presentation: ClientPresentation): List<Opportunity> {
        return loadValidOpportunities(globalValueUtils.safeSubsidiaryId, presentation.clientData.client.clientId)
    }

    /**
     * Passes a copy of the opportunity list and the client id to OpportunityProductsUtil. Each
     * returned entry carries a calculated opportunity and, possibly, its original.
     */
    private suspend fun getLackOpportunityAsync(
        opportunities: List<Opportunity>,
        presentation: ClientPresentation
    ): List<CalculatedOpportunity> {
        return OpportunityProductsUtil.getLackOpportunity(opportunities.toList(), presentation.clientData.client.clientId)
    }

    /**
     * The caller compares the size of this list with the size of its "S"-filtered subset to decide
     * whether the opportunity is reached.
     */
    private suspend fun getOpportunityItemById(
        item: Opportunity,
        presentation: ClientPresentation
    ): List<OpportunityItem> {
        // The vendor and subsidiary ids come from the logged user and globalValueUtils, and the
        // client id is taken from the presentation.
        return opportunityAvailableUseCase.getOpportunityItemByVendorClientAndSubsidiaryId(item.opportunityId, LoggedUser.currentUserId, presentation.clientData.client.clientId,
            globalValueUtils.safeSubsidiaryId)
    }

    /**
     * The company parameter receives the subsidiary id from loadValidOpportunitiesAsync.
     */
    private suspend fun loadValidOpportunities(
        company: String,
        client: String
    ): List<Opportunity> {
        return checkIfAnOpportunityIsAvailableUseCase.execute(company, client)
    }

    // Keeps only the registries with status "S"
    private fun opportunityRegistriesFilterAsync(registries: List<OpportunityItem>): List<OpportunityItem> =
        registries.filter { it.status == "S" }
}
