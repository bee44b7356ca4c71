/*
 * Suspending step that asks the presenter for subgroup ids matching the fragment's
 * externalGroupIdList, then navigates to the subgroup list. It passes along the chosen group's id
 * together with the fragment's lucky, offer, store-vision and inclusion-type values.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.GroupPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogGroupFragment.loadAndNavigateToSubGroups(groupPresentation: GroupPresentation) {
    val aux = presenter.loadSubgroupIdListFromGroupIdListAsync(externalGroupIdList)
    // The NavController is used on the main dispatcher, so the code switches to it only after the
    // ids are loaded.
    withContext(Dispatchers.Main) {
        findNavController().navigate(
            CatalogGroupFragmentDirections.actionCatalogGroupListFragmentToCatalogSubGroupListFragment(
                groupId = groupPresentation.groupId,
                hasLucky = hasLucky,
                // an empty subgroup list is passed on as null
                externalSubgroupIdList = if (aux.isEmpty()) null else aux.toTypedArray<String>(),
                externalOfferId = externalOfferId,
                isStoreVision = isStoreVision,
                inclusionTypeCode = inclusionTypeCode
            )
        )
    }
}
