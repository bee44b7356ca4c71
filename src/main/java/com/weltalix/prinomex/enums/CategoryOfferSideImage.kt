package com.weltalix.prinomex.enums

//define position of image
enum class CategoryOfferSideImage(val side: String) {

    /**
     * The side is stored as the text "1" or "2", not a number, so comparisons must use strings.
     */
    RIGHT("1"),
    LEFT("2")
}
