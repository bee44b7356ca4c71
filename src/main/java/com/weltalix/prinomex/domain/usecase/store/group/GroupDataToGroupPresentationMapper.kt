/*
 * Turns GroupData items into GroupPresentation values for display. convertList walks the input and
 * hands each element to convert. convert fills every field through a small getter that prefers the
 * Group's value and falls back to the GroupStore's. The source GroupData is also kept on the
 * result, and isGroupStore and sequence depend only on whether a GroupStore is attached.
 */
package com.weltalix.prinomex.domain.usecase.store.group

import androidx.annotation.VisibleForTesting
import com.weltalix.prinomex.domain.model.GroupData
import com.weltalix.prinomex.domain.model.GroupPresentation
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun

object GroupDataToGroupPresentationMapper {

    fun convertList(groupDataList: List<GroupData>): List<GroupPresentation> {
        val groupPresentationList: MutableList<GroupPresentation> = mutableListOf()

        // Each element is converted inside its own safeRun, separate from the one around the loop.
        // Items are appended in input order, and an empty input yields an empty list.
        safeRun {
            groupDataList.forEach { groupData ->
                safeRun {
                    groupPresentationList.add(convert(groupData))
                }
            }
        }

        return groupPresentationList
    }

    @VisibleForTesting
    internal fun convert(groupData: GroupData): GroupPresentation = GroupPresentation(
        groupId = getCurrentGroupId(groupData),
        subsidiaryId = getCurrentSubsidiaryId(groupData),
        description = getCurrentDescription(groupData),
        imageUrl = getCurrentImageUrl(groupData),
        mediumImageUrl = getCurrentMediumImageUrl(groupData),
        largeImageLUrl = getCurrentLargeImageUrl(groupData),
        lucky = getCurrentIsLucky(groupData),
        isGroupStore = getCurrentIsGroupStore(groupData),
        sequence = getCurrentSequence(groupData),
        groupData = groupData
    )

    /**
     * Elvis binds after the safe call, so the Group's id is used when present; otherwise
     * groupStore?.groupStoreId goes through nonNullable. For example, a null group and a
     * groupStoreId of "7" give "7". The next five getters follow the same pattern.
     */
    private fun getCurrentGroupId(groupData: GroupData): String =
        groupData.group?.groupId ?: groupData.groupStore?.groupStoreId.nonNullable()

    private fun getCurrentSubsidiaryId(groupData: GroupData): String =
        groupData.group?.subsidiaryId ?: groupData.groupStore?.subsidiaryId.nonNullable()

    private fun getCurrentDescription(groupData: GroupData): String =
        groupData.group?.description ?: groupData.groupStore?.description.nonNullable()

    private fun getCurrentImageUrl(groupData: GroupData): String =
        groupData.group?.imageUrl ?: groupData.groupStore?.imageUrl.nonNullable()

    private fun getCurrentMediumImageUrl(groupData: GroupData): String =
        groupData.group?.imageMediumUrl ?: groupData.groupStore?.imageMediumUrl.nonNullable()

    private fun getCurrentLargeImageUrl(groupData: GroupData): String =
        groupData.group?.imageLargeUrl ?: groupData.groupStore?.imageLargeUrl.nonNullable()

    /**
     * True whenever a GroupStore is attached, whether or not a Group is also set.
     */
    private fun getCurrentIsGroupStore(groupData: GroupData): Boolean =
        groupData.groupStore != null

    /**
     * Only Group carries this flag, so a store-only item gets whatever nonNullable returns for
     * null.
     */
    private fun getCurrentIsLucky(groupData: GroupData): Boolean {
        return groupData.group?.lucky.nonNullable()
    }

    /**
     * Only GroupStore carries a sequence, so Group-based items default to 0.
     */
    private fun getCurrentSequence(groupData: GroupData): Int =
        groupData.groupStore?.sequence ?: 0
}
