/*
 * Marker annotation with no members that can be placed only on classes.
 */
package com.weltalix.prinomex.annotations

@Target(AnnotationTarget.CLASS)
annotation class SynchronizableTable
