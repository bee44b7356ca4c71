package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.presentation.adapter.ForYouListRecyclerAdapter

/**
 * Builds the adapter from the fragment, which must implement ForYouViewHolderViewClick or the cast
 * throws.
 */
class ForYouFragmentAdapterFactory(private val fragment: ForYouFragment) :  () -> ForYouListRecyclerAdapter  {
    override fun invoke() =  ForYouListRecyclerAdapter (
        fragment as ForYouViewHolderViewClick,
        ForYouAdapterDescriptionLookup(fragment),
        fragment.lifecycleScope,
        ForYouAdapterContainsProductId(fragment)
    )
}
