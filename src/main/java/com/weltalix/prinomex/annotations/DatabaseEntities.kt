/*
 * Runtime-retained annotation listing entity classes, so reflection can read them while the app
 * runs.
 */
package com.weltalix.prinomex.annotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class DatabaseEntities(val entities: Array<KClass<*>>)
