/*
 * Base for states whose subclasses override the nullable Parcelable list state.
 */
package com.weltalix.prinomex.utils.fragmentStates

import android.os.Parcelable

abstract class ListFragmentState(
    open var listState: Parcelable?
) : FragmentState()
