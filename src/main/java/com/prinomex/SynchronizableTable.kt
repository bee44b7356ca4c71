/*
 * Marks classes whose simple names the processor collects into the generated table list.
 */
package com.prinomex

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SynchronizableTable()
