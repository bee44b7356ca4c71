/*
 * Declares an empty marker interface, with no members, that activator product records implement.
 */
package com.weltalix.prinomex.domain.model

interface ISpecialActivatorProducts
