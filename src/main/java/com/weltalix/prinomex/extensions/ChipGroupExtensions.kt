/*
 * Turns a chip group's checked id into a usable id, falling back to the first child when nothing
 * is checked, and finds the child chip that has a given id.
 */
package com.weltalix.prinomex.extensions

import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

fun ChipGroup.getCorrectId(checkedId: Int): Int {
    return if (checkedId == ChipGroup.NO_ID) {
        // Throws NoSuchElementException when the group has no children.
        children.first().id
    } else {
        checkedId
    }
}

fun ChipGroup.findChildrenChip(checkedId: Int): Chip? {
    for (item in children) {
        if (checkedId == item.id) {
            // A matching child that is not a Chip returns null right away and ends the search.
            return item as? Chip
        }
    }
    return null
}
