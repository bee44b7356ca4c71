/*
 * Generic child-view helpers for view groups: inflation into this group and typed search over its
 * direct children. Only immediate children are visited, never deeper levels.
 */
package com.weltalix.prinomex.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.TypeCastException

inline fun <reified T> ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): T =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot) as T

inline fun <reified T> ViewGroup.filter(predicate: (T) -> Boolean): List<T> {
    val viewList = arrayListOf<T>()
    for (i in 0 until childCount){
        // A child that is not a T throws here, unlike find, which skips it.
        val child: T = getChildAt(i) as T
        if (predicate(child)) {
            viewList.add(child)
        }
    }
    return viewList
}

inline fun <reified T> ViewGroup.find(predicate: (T) -> Boolean): T? {
    for (i in 0 until childCount) {
        // Children of another type are skipped, so the first matching T in child order is
        // returned.
        val child = getChildAt(i) as? T ?: continue
        if (predicate(child)) return child
    }
    return null
}

inline fun <reified T> ViewGroup.first() = try {
    // An empty group or a first child of another type yields null.
    getChildAt(0) as? T
} catch (e: TypeCastException) {
    null
}
