/*
 * Supplies a new recycler adapter wired to the fragment: the fragment takes clicks, two lookups
 * read its lists, and its lifecycleScope is passed along.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.presentation.adapter.ForYouListRecyclerAdapter

/**
 * Builds the adapter from the fragment, which serves as its ForYouViewHolderViewClick.
 */
class ForYouFragmentAdapterFactory(private val fragment: ForYouFragment) :  () -> ForYouListRecyclerAdapter  {
    /**
     * Each call creates a fresh adapter. The lookups read the fragment's fields on every use, so
     * they see later changes to its lists.
     */
    override fun invoke() =  ForYouListRecyclerAdapter (
        fragment,
        ForYouAdapterDescriptionLookup(fragment),
        fragment.lifecycleScope,
        ForYouAdapterContainsProductId(fragment)
    )
}
