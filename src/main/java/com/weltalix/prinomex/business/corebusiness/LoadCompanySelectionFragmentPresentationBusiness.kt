/*
 * Builds the text shown on the company selection screen: the logged-in seller's id and name, the
 * most recent sync time and a fixed version label. It reads the first global value record and
 * parses both stored sync strings with the same pattern. It then compares them and shows the later
 * one exactly as stored.
 */
package com.weltalix.prinomex.business.corebusiness

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.CompanySelectionFragmentPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import org.joda.time.DateTime

class LoadCompanySelectionFragmentPresentationBusiness(
    private val globalValueRepository: GlobalValueRepositoryImpl,
) {

    /**
     * App.context must be set before this class is created, because the !! throws otherwise.
     */
    private val context: Application = App.context!!

    suspend fun execute(): CompanySelectionFragmentPresentation {
        val user = LoggedUser.currentlyLoggedUser
        val globalValues = globalValueRepository.getFirstAsync()
        val fullSyncDate = DateTime(DateUtils.parse(globalValues.lastFullSync, "dd/MM/yyyy HH:mm:ss"))
        val partialSyncDate = DateTime(DateUtils.parse(globalValues.lastPartialSync, "dd/MM/yyyy HH:mm:ss"))
        return CompanySelectionFragmentPresentation(
            userIdentification = context.getString(R.string.company_selection_seller_info, user?.userId.nonNullable(), user?.name.nonNullable()),
            lastSyncFormattedDate = if (fullSyncDate.isAfter(partialSyncDate)) {
                globalValues.lastFullSync
            } else {
                globalValues.lastPartialSync
            },
            formattedVersionNumber = "1.0.28.9"
        )
    }
}
