/*
 * A checkedId of -1, meaning nothing is checked, maps to the first child's id; the lookup returns
 * null when no chip matches.
 */
package com.weltalix.prinomex.framework.extensions

import androidx.core.view.children

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

fun ChipGroup.getCorrectId(checkedId: Int) = if (checkedId == -1) children.first().id else checkedId
fun ChipGroup.findChildrenChip(checkedId: Int) = children.firstOrNull { it.getId() == checkedId } as? Chip
