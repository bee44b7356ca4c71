/*
 * String helpers for masking, hashing, date parsing, resource lookup and image URL rewriting. The
 * resource-based helpers read App.context and fall back to an empty string or to the receiver when
 * it is null. The image URL helper picks its template from the current subsidiary held by
 * GlobalValueUtils.
 */
package com.weltalix.prinomex.extensions

import androidx.annotation.StringRes
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.CategoryOfferSideImage
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.utils.AccentuationMapping
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.GlobalValueUtils
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved through Koin when this file's top-level state initializes, so Koin must be started
 * before any function here is called.
 */
private val globalValueUtils = object : KoinComponent {
    val globalValueUtils by inject<GlobalValueUtils>()
}.globalValueUtils

fun String?.isNullOrEmptyOrBlank(): Boolean = (this == null || this.isEmpty() || this.isBlank())

fun String?.isNotNullOrNotEmptyOrNotBlank() = !isNullOrEmptyOrBlank()

fun String.asMD5() : String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    // BigInteger drops leading zeros, so the loop pads the hex string back to 32 characters.
    var md5 = BigInteger(1, bytes).toString(16)

    while (md5.length < 32)
        md5 = "0$md5"

    return md5
}
fun String.addFilterSeparatorToLikeQuery(): String {
    return this.replace(" ", "%")
}

fun String.getStoreCod(): String {
    // Keeps the last two characters: "12345" has lastIndex 4, drops 3 and gives "45"; a
    // one-character string is returned whole.
    return this.drop((this.lastIndex - 1).coerceAtLeast(0))
}

fun String.applyCnpjMask(): String {
    return when (this.length) {
        // Example: "12345678000195" becomes "12.345.678/0001-95"; any other length is returned
        // unmasked.
        14 -> {
            val part1 = this.substring(0, 2)
            val part2 = this.substring(2, 5)
            val part3 = this.substring(5, 8)
            val part4 = this.substring(8, 12)
            val part5 = this.substring(12, 14)
            "$part1.$part2.$part3/$part4-$part5"
        }
        else -> this
    }
}

fun String.parseDate(): Date {
    return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(this)!!
}

fun getStringNonNullable(@StringRes resString: Int): String {
    return App.context?.getString(resString) ?: ""
}

fun String.getStringWithFormatArgsNonNullable(@StringRes resString: Int): String {
    return App.context?.getString(resString, this) ?: this
}

fun String.getCorrectUrlLoadImage(): String {
    // Text that already contains the base photo URL is kept as is; otherwise it is formatted into
    // the template for DAG or the one for other subsidiaries.
    return if (!this.contains(getStringNonNullable(R.string.url_service_load_photo))) {
        this.getStringWithFormatArgsNonNullable(
            if (globalValueUtils.getSafeSubsidiaryId() == Companies.DAG.cod)
                R.string.url_service_load_photo_dag
            else
                R.string.url_service_load_photo_merchant
        )
    } else {
        this
    }
}

fun String.transformArrayInString(): String {
    return this.replace("[", "")
        .replace("]", "")
        .replace(" ", "")
}

fun String.addSpace(): String {
    return "$this "
}

fun String.normalize(): String {
    return AccentuationMapping.replaceAccentedChars(this)
}

fun String.isBlankOrEmpty(): Boolean {
    return isBlank() || isEmpty()
}

fun String.getCategoryOfferUrl(adapterPosition: Int): String {
    // Even positions use the RIGHT side and odd ones LEFT, and every digit followed by a dot is
    // replaced, so "img1.png" at position 0 becomes "img", then the RIGHT side value, then ".png".
    val side =
        if (adapterPosition % 2 == 0) CategoryOfferSideImage.RIGHT.side else CategoryOfferSideImage.LEFT.side
    return Regex("\\d\\.").replace(this, "${side}.")
}

fun String.safeConvertToInt(): Int {
    return toDouble().roundToInt()
}

fun String.applyPhoneMask(): String {
    return when (this.length) {
        // "1134567890" becomes "(11) 3456-7890", and eleven digits such as "11987654321" become
        // "(11) 9 8765-4321"; other lengths are unchanged.
        10 -> {
            val part1 = this.substring(0, 2)
            val part2 = this.substring(2, 6)
            val part3 = this.substring(6, 10)
            "($part1) $part2-$part3"
        }
        11 -> {
            val part1 = this.substring(0, 2)
            val part2 = this.substring(2, 3)
            val part3 = this.substring(3, 7)
            val part4 = this.substring(7, 11)
            "($part1) $part2 $part3-$part4"
        }
        else -> this
    }
}

fun String?.nonNullable(): String {
    return if (this != null) this else ""
}
