package com.weltalix.prinomex.framework.extensions

// empty ArrayList; callers must declare the element type explicitly
inline fun <T> emptyArrayList(): ArrayList<T> = arrayListOf()
