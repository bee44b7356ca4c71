/*
 * Read-only contract for a category's description and image URLs, every one nullable.
 */
package com.weltalix.prinomex.business.interfaces

interface ProductCategory {
    val categoryDescription: String?
    val categoryMediumImageUrl: String?
    val categoryLargeImageUrl: String?
    val categoryImageUrl: String?
}
