/*
 * Abstract base for internal menu screens, adding nothing to MainMenuBaseFragment.
 */
package com.weltalix.prinomex.framework.presentation.internalMenuFragment

import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragment

abstract class InternalMenuFragment : MainMenuBaseFragment()
