/*
 * Holds a mutable title and subtitle shown above a list.
 */
package com.weltalix.prinomex.domain.model

data class ListHeaderPresentation(
    var title: String,
    var subtitle: String
)
