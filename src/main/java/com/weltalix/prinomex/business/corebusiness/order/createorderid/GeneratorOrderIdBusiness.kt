/*
 * Builds a short order code from the current date, a user id and the current millisecond.
 * generatorOrderId joins several digit strings into one: the yyMMdd date, the userId passed
 * through removeTwoLeadingZeros, the millisecond padded to three digits, and a fixed "00". It
 * parses that string as a Long and renders it in uppercase base 36. getFixRandomNumber and
 * getRandomNumberConcatToLeftTwoZeroToUserId take default arguments, so a fixed value can replace
 * the clock.
 */
package com.weltalix.prinomex.business.corebusiness.order.createorderid

import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.removeTwoLeadingZeros
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GeneratorOrderIdBusiness {

    fun execute(userId: String): String{
        return generatorOrderId(userId)
    }

    private fun generatorOrderId(userId: String): String {
        val day = getDate()
        val calendar = getRandomNumberConcatToLeftTwoZeroToUserId()
        val userIdCorrected = getUserIdWithTwoLeftZerosRemoved(userId)
        val rawCod = day + userIdCorrected + calendar
        // Throws NumberFormatException if the corrected userId holds a non-digit. The other pieces
        // add 11 fixed digits, so a userId of 9 or more digits gives 20 digits and overflows Long.
        val rawCodLong = rawCod.toLong()
        val orderCod = convertToRadix(rawCodLong)

        LoggerUtil.printlnInDebug(
            "orderCod = $orderCod - day = $day - randomNumberConcatToLeftTwoZeroToUserId = $calendar - rawCod = $rawCod " +
                    "- rawLongCod = $rawCodLong - rawCodCharacterSize = ${rawCod.length} - rawLongCodCharacterSize = ${rawCodLong.toString().length}"
        )
        return orderCod
    }

    /**
     * Base 36 uses 0-9 then A-Z, so 35 becomes "Z" and 36 becomes "10".
     */
    fun convertToRadix(cod:Long) = cod.toString(36).uppercase(Locale.getDefault())

    fun getDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return simpleDateFormat.format(calendar.time)
    }

    fun getUserIdWithTwoLeftZerosRemoved(userId: String) = userId.removeTwoLeadingZeros()

    fun getRandomNumberConcatToLeftTwoZeroToUserId(randomNumber: String = getFixRandomNumber()) = randomNumber + getLeftTwoZeroToUserId()

    fun getFixRandomNumber(randomNumber: String = getRandomNumber()) = run {
        // The millisecond is 0 to 999, so its text has 1 to 3 characters. Padding keeps this piece
        // at three digits: 7 becomes "007", then "00700" after the suffix.
        when (randomNumber.length) {
            0 -> "000"
            1 -> "00$randomNumber"
            2 -> "0$randomNumber"
            else -> randomNumber
        }
    }

    fun getRandomNumber() = Calendar.getInstance().get(Calendar.MILLISECOND).toString()

    private fun getLeftTwoZeroToUserId() = "00"

    private fun oldGeneratorOrderId(userId: String) : String {
        val day = getDate()
        val calendar = getRandomNumber()
        val rawCod = day + userId + calendar
        val rawCodLong = (day + userId + calendar + getLeftTwoZeroToUserId()).toLong()
        val orderCod = rawCodLong.toString(36).uppercase(Locale.getDefault())

        LoggerUtil.printlnInDebug(
            "orderCod = $orderCod - day = $day - calendar = $calendar - rawCod = $rawCod " +
                    "- rawCodLong = $rawCodLong - rawCodCharacterSize = ${rawCod.length} - rawCodLongCharacterSize = ${rawCodLong.toString().length}"
        )
        return orderCod
    }
}
