/*
 * Selects a GroupPresentation's Int sequence as a Comparable key, ordering groups numerically.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import com.weltalix.prinomex.domain.model.GroupPresentation

internal object FilterListSequenceKeyA : Function1<GroupPresentation, Comparable<*>> {
    override fun invoke(p1: GroupPresentation): Int = p1.sequence
}
