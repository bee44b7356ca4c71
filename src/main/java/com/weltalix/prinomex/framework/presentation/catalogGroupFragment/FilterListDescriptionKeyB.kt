/*
 * Works the same as FilterListDescriptionKeyA: it yields a group's description string as a
 * Comparable sort key.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import com.weltalix.prinomex.domain.model.GroupPresentation

internal object FilterListDescriptionKeyB : Function1<GroupPresentation, Comparable<*>> {
    override fun invoke(p1: GroupPresentation): String = p1.description
}
