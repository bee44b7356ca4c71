/*
 * Records which target, by type and id, was touched on which screen.
 */
package com.weltalix.prinomex.domain.model

data class InteractionEvent(
    val screen: String,
    val targetType: String,
    val targetId: String
)
