/*
 * Runtime annotation naming primary-key properties; @Inherited lets Java reflection report it on
 * subclasses too.
 */
package com.weltalix.prinomex.framework.annotations

import java.lang.annotation.Inherited

@Inherited
@Retention(AnnotationRetention.RUNTIME)
annotation class EntityPrimaryKeys(val primaryKeys: Array<String>)
