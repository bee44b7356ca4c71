/*
 * Menu fragment base that adds nothing to MainMenuBaseFragment.
 */
package com.weltalix.prinomex.view.fragment.menu

import com.weltalix.prinomex.view.fragment.MainMenuBaseFragment

abstract class InternalMenuFragment : MainMenuBaseFragment()
