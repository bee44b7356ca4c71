/*
 * Marker interface with no members, so any class may implement it.
 */
package com.weltalix.prinomex.domain.model

interface ISpecialActivatorProduct
