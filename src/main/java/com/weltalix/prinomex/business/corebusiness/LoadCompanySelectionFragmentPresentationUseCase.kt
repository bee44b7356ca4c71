/*
 * Builds the company selection screen's header data: a seller line from the logged user, the
 * timestamp string of the most recent sync, and a fixed version string. Both sync times are parsed
 * only to compare them; the stored text is what gets shown.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import org.joda.time.DateTime

class LoadCompanySelectionFragmentPresentationUseCase(
    private val globalValueRepository: GlobalValueRepositoryImpl
){
    /**
     * Read when the use case is constructed, so App.context must already be set or the !! throws.
     */
    private val context = App.context!!

    suspend fun execute(): CompanySelectionFragmentPresentation {
        val user = LoggedUser.currentlyLoggedUser
        val currentGlobalValues = globalValueRepository.getFirstAsync()

        val lastFullSyncDate =
            DateTime(DateUtils.parse(currentGlobalValues.lastFullSync, "dd/MM/yyyy HH:mm:ss"))
        val lastPartialSyncDate =
            DateTime(DateUtils.parse(currentGlobalValues.lastPartialSync, "dd/MM/yyyy HH:mm:ss"))

        // With no logged user, user?.userId and user?.name are null and pass through nonNullable
        // before formatting.
        val userInfo = context.getString(
            R.string.company_selection_seller_info,
            user?.userId.nonNullable(),
            user?.name.nonNullable()
        )
        // Shows whichever sync happened last
        val date = if (lastFullSyncDate.isAfter(lastPartialSyncDate.toInstant())) {
            // Equal timestamps make isAfter false, so a tie shows the partial sync string.
            currentGlobalValues.lastFullSync
        } else {
            currentGlobalValues.lastPartialSync
        }
        val version = "1.0.27.7.0"

        return CompanySelectionFragmentPresentation(userInfo, date, version)
    }
}
