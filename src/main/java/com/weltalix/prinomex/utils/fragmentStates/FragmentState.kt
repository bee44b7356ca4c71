package com.weltalix.prinomex.utils.fragmentStates

import java.io.Serializable

/**
 * Классы-состояния фрагментов.
 */

abstract class FragmentState : Serializable
