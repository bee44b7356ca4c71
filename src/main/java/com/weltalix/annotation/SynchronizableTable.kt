/*
 * Declares a marker annotation for classes that exists only in source and is dropped when
 * compiled.
 */
package com.weltalix.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class SynchronizableTable
