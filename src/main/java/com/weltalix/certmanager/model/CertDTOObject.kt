/*
 * Common base type that the JSON helper accepts as result.
 */
package com.weltalix.certmanager.model

open class CertDTOObject()
