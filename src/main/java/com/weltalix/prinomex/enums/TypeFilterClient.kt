/*
 * Client list filter choices: all, enabled, disabled or already.
 */
package com.weltalix.prinomex.enums

enum class TypeFilterClient{
    ALL,
    ENABLE,
    DISABLE,
    ALREADY
}
