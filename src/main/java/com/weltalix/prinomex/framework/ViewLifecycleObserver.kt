/*
 * Forwards each lifecycle event of the owner it observes to caller-supplied lambdas. For every
 * event, one replaceable single callback runs first, then each added callback in the order it was
 * added. Registration methods are synchronized on this instance, while the dispatch methods read
 * the fields and lists directly. The same pattern repeats for create, start, resume, pause, stop
 * and destroy.
 */
package com.weltalix.prinomex.framework

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The set callback runs before the list, and the safe call skips it when none has been
        // set.
        onCreateCallback?.invoke()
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
        // Destroy callbacks stay registered after running, because nothing in this class clears
        // either the lists or the single callbacks.
        onDestroyCallbacks.forEach { it.invoke() }
    }

    /**
     * No method removes entries, so a lambda added here runs on every later event of its kind for
     * the life of this observer.
     */
    private val onCreateCallbacks = arrayListOf<() -> Unit>()
    private val onPauseCallbacks = arrayListOf<() -> Unit>()
    private val onResumeCallbacks = arrayListOf<() -> Unit>()
    private val onStartCallbacks = arrayListOf<() -> Unit>()
    private val onStopCallbacks = arrayListOf<() -> Unit>()
    private val onDestroyCallbacks = arrayListOf<() -> Unit>()

    /**
     * Each event holds at most one of these, and a later set call replaces the earlier callback
     * rather than adding to it.
     */
    private var onCreateCallback: (() -> Unit)? = null
    private var onPauseCallback:  (() -> Unit)? = null
    private var onResumeCallback: (() -> Unit)? = null
    private var onStartCallback: (() -> Unit)? = null
    private var onStopCallback: (() -> Unit)? = null
    private var onDestroyCallback: (() -> Unit)? = null


    /**
     * Appends without checking for duplicates, so adding the same lambda twice makes it run twice
     * per create event.
     */
    @Synchronized fun addOnCreateCallback(callback: () -> Unit){
        onCreateCallbacks.add(callback)
    }
    @Synchronized fun setOnCreateCallback(callback: () -> Unit){
        onCreateCallback = callback
    }

    @Synchronized fun addOnPauseCallback(callback: () -> Unit){
        onPauseCallbacks.add(callback)
    }
    @Synchronized fun setOnPauseCallback(callback: () -> Unit){
        onPauseCallback = callback
    }

    @Synchronized fun addOnResumeCallback(callback: () -> Unit){
        onResumeCallbacks.add(callback)
    }
    @Synchronized fun setOnResumeCallback(callback: () -> Unit){
        onResumeCallback = callback
    }


    @Synchronized fun addOnStartCallback(callback: () -> Unit){
        onStartCallbacks.add(callback)
    }
    @Synchronized fun setOnStartCallback(callback: () -> Unit){
        onStartCallback = callback
    }

    @Synchronized fun addOnStopCallbacks(callback: () -> Unit){
        onStopCallbacks.add(callback)
    }
    @Synchronized fun setOnStopCallback(callback: () -> Unit){
        onStopCallback = callback
    }

    @Synchronized fun addOnDestroyCallback(callback: () -> Unit){
        onDestroyCallbacks.add(callback)
    }
    @Synchronized fun setOnDestroyCallback(callback: () -> Unit){
        onDestroyCallback = callback
    }
}
