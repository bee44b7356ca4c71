/*
 * Relays lifecycle events to callbacks: each of the six events has one replaceable callback and a
 * list of appended callbacks. Every override ignores the owner and runs the single callback first,
 * if set, then each listed callback in the order it was added. A set call replaces the previous
 * single callback, while an add call appends, so adding the same lambda twice runs it twice. No
 * method removes or clears callbacks, so they stay for the observer's lifetime.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Each event has a nullable slot, where the last set call wins, and a list that only grows
     * through the add calls.
     */
    private var onCreateCallback: (() -> Unit)? = null
    private val onCreateCallbacks: ArrayList<() -> Unit> = arrayListOf()
    private var onPauseCallback: (() -> Unit)? = null
    private val onPauseCallbacks: ArrayList<() -> Unit> = arrayListOf()
    private var onResumeCallback: (() -> Unit)? = null
    private val onResumeCallbacks: ArrayList<() -> Unit> = arrayListOf()
    private var onStartCallback: (() -> Unit)? = null
    private val onStartCallbacks: ArrayList<() -> Unit> = arrayListOf()
    private var onStopCallback: (() -> Unit)? = null
    private val onStopCallbacks: ArrayList<() -> Unit> = arrayListOf()
    private var onDestroyCallback: (() -> Unit)? = null
    private val onDestroyCallbacks: ArrayList<() -> Unit> = arrayListOf()

    override fun onCreate(owner: LifecycleOwner) {
        // The single callback always runs before the list, so code that needs to run first belongs
        // in the set variant.
        onCreateCallback?.invoke()
        // An empty list does nothing; an exception from a callback stops the rest of that event's
        // callbacks.
        onCreateCallbacks.forEach { it.invoke() }
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback?.invoke()
        onPauseCallbacks.forEach { it.invoke() }
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback?.invoke()
        onResumeCallbacks.forEach { it.invoke() }
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback?.invoke()
        onStartCallbacks.forEach { it.invoke() }
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback?.invoke()
        onStopCallbacks.forEach { it.invoke() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.invoke()
        onDestroyCallbacks.forEach { it.invoke() }
    }

    /**
     * Duplicates are kept, and each copy runs once per event.
     */
    fun addOnCreateCallback(callback: () -> Unit) {
        onCreateCallbacks.add(callback)
    }

    /**
     * Overwrites any earlier single callback, which will then no longer run.
     */
    fun setOnCreateCallback(callback: () -> Unit) {
        onCreateCallback = callback
    }

    fun addOnPauseCallback(callback: () -> Unit) {
        onPauseCallbacks.add(callback)
    }

    fun setOnPauseCallback(callback: () -> Unit) {
        onPauseCallback = callback
    }

    fun addOnResumeCallback(callback: () -> Unit) {
        onResumeCallbacks.add(callback)
    }

    fun setOnResumeCallback(callback: () -> Unit) {
        onResumeCallback = callback
    }

    fun addOnStartCallback(callback: () -> Unit) {
        onStartCallbacks.add(callback)
    }

    fun setOnStartCallback(callback: () -> Unit) {
        onStartCallback = callback
    }

    fun addOnStopCallbacks(callback: () -> Unit) {
        onStopCallbacks.add(callback)
    }

    fun setOnStopCallback(callback: () -> Unit) {
        onStopCallback = callback
    }

    fun addOnDestroyCallback(callback: () -> Unit) {
        onDestroyCallbacks.add(callback)
    }

    fun setOnDestroyCallback(callback: () -> Unit) {
        onDestroyCallback = callback
    }

}
