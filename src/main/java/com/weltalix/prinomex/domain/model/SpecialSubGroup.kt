/*
 * Holds one subgroup's identifiers, description, category type and three image URL fields, all
 * mutable strings.
 */
package com.weltalix.prinomex.domain.model

data class SpecialSubGroup(
    var groupId: String,
    var subGroupId: String,
    var imageUrl: String,
    var description: String,
    var subsidiaryId: String,
    var imageMediumUrl: String,
    var imageLargeUrl: String,
    var categoryType: String,
)
