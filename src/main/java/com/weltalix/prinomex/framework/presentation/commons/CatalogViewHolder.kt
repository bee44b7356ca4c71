/*
 * Empty marker interface with no members or behavior of its own.
 */
package com.weltalix.prinomex.framework.presentation.commons

interface CatalogViewHolder
