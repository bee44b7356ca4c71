package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers

/**
 * Click handlers for product view holders, plus opening the full list of one section.
 */
interface ForYouViewHolderViewClick : BaseProductViewHolderClickHandlers {
    /**
     * Interface that calls the view holder click in the fragment
     *
     * @sectionName String = the name of this section
     *
     * @itemPosition Int = the position of this section in page
     */

    fun listAllOfSectionAsync(sectionName: String, itemPosition: Int)
}
