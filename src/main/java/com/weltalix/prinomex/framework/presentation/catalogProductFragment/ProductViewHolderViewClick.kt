/*
 * Click handler type the catalog adapters take; adds nothing to its parent.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers

interface ProductViewHolderViewClick:
    BaseProductViewHolderClickHandlers
