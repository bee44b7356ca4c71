package com.weltalix.prinomex.framework.presentation.commons

/**
 * Empty marker interface with no members; it only tags implementing types.
 */
interface IProductViewHolder
