/*
 * Turns SubGroupData items, each carrying a regular subGroup, a subGroupStore or both, into
 * SubGroupPresentation values. For each text field the regular value wins and the store value is
 * the fallback, passed through nonNullable. convertList builds a new list in input order.
 */
package com.weltalix.prinomex.domain.usecase.store.subgroup

import com.weltalix.prinomex.domain.model.SubGroupData
import com.weltalix.prinomex.domain.model.SubGroupPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun

object SubGroupDataToSubGroupPresentationMapper {

    fun convertList(subGroupDataList: List<SubGroupData>): List<SubGroupPresentation> {
        val resultList = ArrayList<SubGroupPresentation>()
        safeRun {
            subGroupDataList.forEach {
                // This per-item safeRun sits inside the loop-wide one, so each item's conversion
                // is wrapped on its own.
                safeRun {
                    resultList.add(it.convert())
                }
            }
        }
        return resultList
    }

    /**
     * The source item is kept as subGroupData next to the copied fields.
     */
    private fun SubGroupData.convert(): SubGroupPresentation {
        return SubGroupPresentation(
            subGroupId = getCurrentSubGroupId(),
            groupId = getCurrentGroupId(),
            subsidiaryId = getCurrentSubsidiaryId(),
            description = getCurrentDescription(),
            imageUrl = getCurrentImageUrl(),
            mediumImageUrl = getCurrentMediumImageUrl(),
            largeImageLUrl = getCurrentLargeImageUrl(),
            lucky = getCurrentIsLucky(),
            isSubGroupStore = getCurrentIsGroupStore(),
            sequence = getCurrentSequence(),
            subGroupData = this
        )
    }

    private fun SubGroupData.getCurrentSubGroupId(): String {
        // nonNullable binds only to the store side of the elvis. If subGroup?.subGroupId is
        // non-null it is used; otherwise the store id is taken.
        return subGroup?.subGroupId ?: subGroupStore?.subGroupStoreId.nonNullable()
    }

    private fun SubGroupData.getCurrentGroupId(): String {
        return subGroup?.groupId ?: subGroupStore?.groupStoreId.nonNullable()
    }

    private fun SubGroupData.getCurrentSubsidiaryId(): String {
        return subGroup?.subsidiaryId ?: subGroupStore?.subsidiaryId.nonNullable()
    }

    private fun SubGroupData.getCurrentDescription(): String {
        return subGroup?.description ?: subGroupStore?.description.nonNullable()
    }

    private fun SubGroupData.getCurrentImageUrl(): String {
        return subGroup?.imageUrl ?: subGroupStore?.imageUrl.nonNullable()
    }

    private fun SubGroupData.getCurrentMediumImageUrl(): String {
        return subGroup?.imageMediumUrl ?: subGroupStore?.imageMediumUrl.nonNullable()
    }

    private fun SubGroupData.getCurrentLargeImageUrl(): String {
        return subGroup?.imageLargeUrl ?: subGroupStore?.imageLargeUrl.nonNullable()
    }

    /**
     * Store status depends only on subGroupStore being present, even when subGroup also exists and
     * supplies the other fields.
     */
    private fun SubGroupData.getCurrentIsGroupStore(): Boolean {
        return subGroupStore != null
    }

    /**
     * lucky is read only from the regular subGroup, so store-only items get nonNullable of null.
     */
    private fun SubGroupData.getCurrentIsLucky(): Boolean {
        return subGroup?.lucky.nonNullable()
    }

    /**
     * sequence is read only from the store, so items with no subGroupStore get 0.
     */
    private fun SubGroupData.getCurrentSequence(): Int {
        return subGroupStore?.sequence ?: 0
    }
}
