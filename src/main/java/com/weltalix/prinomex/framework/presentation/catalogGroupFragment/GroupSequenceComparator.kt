/*
 * Orders items by ascending GroupPresentation sequence; every compared item must be a
 * GroupPresentation because both are cast.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import com.weltalix.prinomex.domain.model.GroupPresentation

class GroupSequenceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as GroupPresentation).sequence, (b as GroupPresentation).sequence)
}
