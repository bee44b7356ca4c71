/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

interface OnBackPressedListener
