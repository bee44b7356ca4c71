/*
 * Runtime-retained annotation naming primary-key fields; @Inherited lets Java reflection on a
 * subclass report it too.
 */
package com.weltalix.prinomex.annotations

import java.lang.annotation.Inherited

@Inherited
@Retention(AnnotationRetention.RUNTIME)
annotation class EntityPrimaryKeys(val primaryKeys: Array<String>)
