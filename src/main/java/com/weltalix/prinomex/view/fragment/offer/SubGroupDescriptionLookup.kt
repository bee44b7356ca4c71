/*
 * Finds the first matching subgroup's description; no match or a null description gives an empty
 * string.
 */
package com.weltalix.prinomex.view.fragment.offer

class SubGroupDescriptionLookup(
    private val fragment: OfferManualFragment
) : (String) -> String {
    override fun invoke(subGroupId: String): String {
        return fragment.subGroupList.firstOrNull { it.subGroupId == subGroupId }?.description ?: ""
    }
}
