package com.weltalix.prinomex.framework.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.children

inline fun <reified T> ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): T = 
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot) as T

/**
 * Every child is cast to T; a non-T child throws instead of being skipped.
 */
inline fun <reified T> ViewGroup.filter(predicate: (T) -> Boolean): List<T> {
    val viewList = mutableListOf<T>()
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (predicate(child as T)) {
            viewList.add(child as T)
        }
    }
    return viewList
}

inline fun <reified T> ViewGroup.find(predicate: (T) -> Boolean): T? {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (predicate(child as T))
            return child as T
    }
    return null
}

inline fun <reified T> ViewGroup.first(): T? {
    return try {
        // Returns null on an empty group or when the first child is not a T.
        getChildAt(0) as T
    } catch (exception: ClassCastException) {
        null
    } catch (exception: NullPointerException) {
        null
    }
}

fun ViewGroup.destroyAllChildren(){
    // Copia os filhos antes de remover, pois a remoção altera os índices
    children.toList().forEach {
        this.removeView(it)
    }
}
