/*
 * String extension helpers: null and blank checks, MD5 hashing, masks for fixed-length digit
 * strings, number and date parsing, and image URL building from values in GlobalValueUtils. Each
 * helper stands alone; the numeric parse helpers log failures through SafeCrashlytics and return
 * zero instead of throwing, and the resource helpers read strings from App.context.
 */
package com.weltalix.prinomex.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.CategoryOfferSideImage
import com.weltalix.prinomex.sealedClasses.PhotoSize
import com.weltalix.prinomex.utils.AccentuationMapping
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

fun String?.isNullOrEmptyOrBlank() = this.isNullOrEmpty() || this.isBlank()

fun String?.isNotNullOrNotEmptyOrNotBlank() = !isNullOrEmptyOrBlank()

fun String.asMD5(): String = MessageDigest.getInstance("MD5")
    .digest(this.toByteArray())
    .let {
        // BigInteger drops leading zero bytes, so the loop pads the hex text back to 32
        // characters.
        var md5 = BigInteger(1, it).toString(16)
        while (md5.length < 32)
            md5 = "0$md5"
        md5
    }

fun String.addFilterSeparatorToLikeQuery(): String = replace(" ", "%")

// Keeps only the last two characters
fun String.getStoreCod() = drop((lastIndex - 1).coerceAtLeast(0))

/**
 * Only 14-character input is masked, for example "12345678000199" becomes "12.345.678/0001-99";
 * any other length is returned as is.
 */
fun String.applyCnpjMask() = if (length == 14) {
    "${substring(0, 2)}.${substring(2, 5)}.${substring(5, 8)}/${
        substring(
            8, 12
        )
    }-${substring(12, 14)}"
} else
    this

fun String.parseDate(): Date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(this)!!

fun getStringNonNullable(@StringRes resString: Int) = App.context?.getString(resString).nonNullable()

// Falls back to the receiver itself when no context is available
fun String.getStringWithFormatArgsNonNullable(@StringRes resString: Int) =
    App.context?.getString(resString, this) ?: this

fun String.getCorrectUrlLoadImage(
    photoSize: PhotoSize,
    globalValueUtils: GlobalValueUtils
): String {
    return when {
        // A URL that already contains the load-photo service address is kept; otherwise the
        // size-specific base link is prefixed.
        this.contains(getStringNonNullable(R.string.url_service_load_photo)) -> this
        else -> {
            val photoLink = globalValueUtils.photoLink
            val link = when (photoSize) {
                PhotoSize.Small -> photoLink.smallPhotoLink
                PhotoSize.Medium -> photoLink.mediumPhotoLink
                PhotoSize.Large -> photoLink.largePhotoLink
            }
            link + this
        }
    }
}

fun String.transformArrayInString() = this
    .replace("[", "")
    .replace("]", "")
    .replace(" ", "")

fun String.normalize(): String = AccentuationMapping.replaceAccentedChars(this)

fun String.isBlankOrEmpty(): Boolean = isBlank() || isEmpty()

fun String?.nonNullable() = this ?: ""

fun String?.notNull(): String = this ?: ""

// Swaps the digit before the extension for the side matching the item position
fun String.getCategoryOfferUrl(adapterPosition: Int): String {
    val sideImage = when {
        // Every digit followed by a dot is replaced, so even positions get the Right side and odd
        // ones the Left side.
        adapterPosition % 2 == 0 -> CategoryOfferSideImage.Right.side
        else -> CategoryOfferSideImage.Left.side
    }
    return this.replace("\\d\\.".toRegex(), "$sideImage.")
}

fun String.safeConvertToInt() =
    try {
        // Parsing as Double first accepts decimals, so "2.5" gives 3; invalid text such as "abc"
        // is logged and yields 0.
        this.toDouble().roundToInt()
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        0
    }

fun String?.safeConvertToIntNonNullable() = this?.safeConvertToInt().nonNullable()

fun String.applyPhoneMask() = when (length) {
    // For example, "1234567890" becomes "(12) 3456-7890" and "12934567890" becomes "(12) 9
    // 3456-7890".
    10 -> "(${substring(0, 2)}) ${substring(2, 6)}-${substring(6, 10)}"
    11 -> "(${substring(0, 2)}) ${substring(2, 3)} ${substring(3, 7)}-${
        substring(
            7,
            11
        )
    }"
    else -> this

}

fun String.toHtmlSpan(): Spanned =
    when {
        // API 24 and above need an explicit mode flag; older versions only offer the one-argument
        // call.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        }
        else -> Html.fromHtml(this)
    }

fun String?.convertCharToBoolean(): Boolean = try {
    this.nonNullable().equals(other = "S", ignoreCase = true)
} catch (e: Exception) {
    false
}

/**
 * Only null yields the dash; an empty string is returned unchanged.
 */
fun String?.getDashOnDataIsEmpty(): String = this ?: "-"

fun String.removeDots(): String = this.replace(".", "")

fun String.safeConvertToDouble(): Double = try {
    this.toDouble()
} catch (e: Exception) {
    SafeCrashlytics.logException(e)
    0.00
}

/**
 * Drops the first two characters whenever both are digits, so "0512" becomes "12" and "1234"
 * becomes "34".
 */
fun String.removeTwoLeadingZeros(): String = replace("^\\d{2}".toRegex(), "")
