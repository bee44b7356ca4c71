/*
 * Fragment state base that also holds an overridable, nullable Parcelable list state.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.os.Parcelable

abstract class ListFragmentState(open var listState: Parcelable?) : FragmentState()
