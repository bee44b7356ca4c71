/*
 * Supplies a suspending predicate that returns false without doing work.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

internal suspend fun alwaysFalse(): Boolean = false
