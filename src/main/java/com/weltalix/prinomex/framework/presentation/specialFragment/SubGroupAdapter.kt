package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.framework.presentation.adapter.SpecialSubGroupRecyclerAdapter

/**
 * Every call builds a new adapter; calculatedSpecial must be non-null or it throws.
 */
internal fun buildSubGroupAdapter(fragment: SpecialDetailsBottomSheetFragment): SpecialSubGroupRecyclerAdapter =
    fragment.run {
        SpecialSubGroupRecyclerAdapter(
            this, calculatedSpecial!!, presenter, context, consolidatedActivators,
            consolidatedIndustryActivators
        )
    }
