/*
 * Mutable group record: identifiers, description, category type and three image URLs that default
 * to null.
 */
package com.weltalix.prinomex.domain.model

data class SpecialGroup(
    var groupId: String,
    var imageUrl: String? = null,
    var description: String,
    var subsidiaryId: String,
    var imageMediumUrl: String? = null,
    var imageLargeUrl: String? = null,
    var categoryType: String,
)
