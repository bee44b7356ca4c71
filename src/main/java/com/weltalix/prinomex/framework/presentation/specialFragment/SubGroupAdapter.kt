package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.framework.presentation.adapter.SpecialSubGroupRecyclerAdapter

/**
 * A getter, so every read builds a new adapter; calculatedSpecial must be non-null or it throws.
 */
private val SpecialDetailsBottomSheetFragment.subGroupAdapter: SpecialSubGroupRecyclerAdapter
    get() = SpecialSubGroupRecyclerAdapter(
        this, calculatedSpecial!!, presenter, context, consolidatedActivators,
        consolidatedIndustryActivators
    )
