/*
 * Abstract Serializable base type for fragment state objects.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import java.io.Serializable

abstract class FragmentState : Serializable
