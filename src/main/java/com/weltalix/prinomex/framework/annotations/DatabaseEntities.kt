/*
 * Runtime-visible annotation that lists entity classes as KClass references.
 */
package com.weltalix.prinomex.framework.annotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class DatabaseEntities(val entities: Array<KClass<*>>)
