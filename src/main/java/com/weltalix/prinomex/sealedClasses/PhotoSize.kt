/*
 * Three photo size options, with no pixel values attached here.
 */
package com.weltalix.prinomex.sealedClasses

sealed class PhotoSize {
    object Small : PhotoSize()
    object Medium : PhotoSize()
    object Large : PhotoSize()
}
