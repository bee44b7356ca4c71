/*
 * Maps a fixed set of accented letters (acute, tilde, circumflex, cedilla and grave) to plain
 * ASCII letters, keeping their case.
 */
package com.weltalix.prinomex.utils

// Replaces each accented character with its non-accented form. It uses a simple map to achieve this.
object AccentuationMapping {
    /**
     * Only these 24 characters are mapped; others such as ü or è, and separate combining accent
     * marks, pass through unchanged.
     */
    private val charMap = hashMapOf<Char, Char>().apply {
        put('Á', 'A')
        put('á', 'a')
        put('É', 'E')
        put('é', 'e')
        put('Í', 'I')
        put('í', 'i')
        put('Ó', 'O')
        put('ó', 'o')
        put('Ú', 'U')
        put('ú', 'u')
        put('Ã', 'A')
        put('ã', 'a')
        put('Õ', 'O')
        put('õ', 'o')
        put('Â', 'A')
        put('â', 'a')
        put('Ê', 'E')
        put('ê', 'e')
        put('Ô', 'O')
        put('ô', 'o')
        put('Ç', 'C')
        put('ç', 'c')
        put('À', 'A')
        put('à', 'a')
    }

    fun replaceAccentedChars(originalString: String): String {
        val replacedCharArray = CharArray(originalString.length)
        // Each input char produces exactly one output char, so the length is kept: "Ação" becomes
        // "Acao".
        originalString.toCharArray().forEachIndexed { index, c ->
            replacedCharArray[index] = charMap[c] ?: c
        }
        return replacedCharArray.joinToString("")
    }
}
