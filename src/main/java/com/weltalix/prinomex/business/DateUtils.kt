/*
 * Formats and converts dates held as yyyyMMdd-style strings, 14-digit numbers, Date objects and
 * epoch milliseconds. It always uses the device's default locale and time zone through
 * SimpleDateFormat and Calendar. Every method builds its own formatter, so no formatter state is
 * kept between calls. Display text comes from a yyyyMMdd string: getFriendlyDateFormat picks a
 * relative-day or weekday label from the Joda-Time day difference, then appends the day and
 * abbreviated month built by getDayAndMonth. The millisecond helpers near the end chain together
 * to turn an expiry time into the time left.
 */
package com.weltalix.prinomex.business

import android.content.Context
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.SafeCrashlytics
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Days

object DateUtils {

    /**
     * Today as an 8-digit yyyyMMdd string, read in the device's default time zone.
     */
    fun getDate(): String {
        val date = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return dateFormatter.format(date.time)
    }

    fun getDate(mask: String): String {
        val date = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat(mask, Locale.getDefault())
        return dateFormatter.format(date.time)
    }

    /**
     * Puts a space between date and time, which is the pattern
     * transformFormatDateDayAndMonthAndYearWithTime expects as input.
     */
    fun getTimeStamp(): String {
        val date = Calendar.getInstance()
        val time = date.time
        return formatDate("yyyyMMdd HH:mm:ss", time)
    }

    /**
     * The current moment as a 14-digit yyyyMMddHHmmss number, which fits in a Long and sorts in
     * time order; transformFormatDateTimeInDate(Long) cuts it back to its 8-digit date.
     */
    fun getDateTime(): Long {
        val instance = Calendar.getInstance()

        val time = instance.time

        return formatDate("yyyyMMddHHmmss", time).toLong()
    }

    val date: String
        @JvmName("dateValue") get() = getDate()

    val timeStamp: String
        @JvmName("timeStampValue") get() = getTimeStamp()

    val dateTime: Long
        @JvmName("dateTimeValue") get() = getDateTime()

    fun formatDate(format: String, date: Date): String {
        val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
        return dateFormatter.format(date)
    }

    /**
     * Returns dd/MM/yyyy. If the input can't be parsed as yyyyMMdd, it logs the error and returns
     * the input unchanged instead of throwing.
     */
    fun transformFormatDateDayAndMonthAndYear(date: String): String {
        val oldFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val newFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        return try {
            val date = oldFormat.parse(date)
            newFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            date
        }
    }

    /**
     * The number's digits go through the String overload and back, so a yyyyMMddHHmmss value
     * becomes its yyyyMMdd prefix as a Long.
     */
    fun transformFormatDateTimeInDate(date: Long): Long {
        return transformFormatDateTimeInDate(date.toString()).toLong()
    }

    /**
     * Parses the full date and time and reformats only the date part, so the time digits are
     * dropped. Unlike the dd/MM/yyyy variant, a parse failure is thrown to the caller.
     */
    fun transformFormatDateTimeInDate(date: String): String {
        val oldFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val newFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        val date = oldFormat.parse(date)

        return newFormat.format(date!!)
    }

    /**
     * Drops the year, so yyyyMMdd becomes dd/MM; input that doesn't parse throws.
     */
    @Throws(ParseException::class)
    fun transformFormatDateDayAndMonth(date: String): String {
        val oldFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val newFormat = SimpleDateFormat("dd/MM", Locale.getDefault())

        val date = oldFormat.parse(date)

        return newFormat.format(date!!)
    }

    /**
     * The value is truncated to a whole number before its digits are read with the yyyyMMdd
     * pattern.
     */
    @Throws(ParseException::class)
    fun transformFormatDateDayAndMonth(date: Double): String {
        val oldFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val newFormat = SimpleDateFormat("dd/MM", Locale.getDefault())

        val date = oldFormat.parse(date.toLong().toString())

        return newFormat.format(date!!)
    }

    /**
     * The input must use a space between date and time, as getTimeStamp produces; any other layout
     * throws ParseException.
     */
    fun transformFormatDateDayAndMonthAndYearWithTime(date: String): String {
        val oldFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault())
        val newFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

        return newFormat.format(oldFormat.parse(date)!!)
    }

    /**
     * Returns the day as a number, so a leading zero is lost, unlike the text built by
     * getDayAndMonth.
     */
    fun getDayOfDateString(dateString: String): Int {
        val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date!!

        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1 to give 1 for January through 12 for December.
     */
    fun getMonthOfDateString(dateString: String): Int {
        val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date!!

        return calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Throws ParseException when dateString doesn't match format.
     */
    fun parse(dateString: String, format: String): Date {
        return SimpleDateFormat(format, Locale.getDefault()).parse(dateString)!!
    }

    /**
     * Only the month field is compared, so the same month in different years also returns true.
     */
    fun areDatesAtSameMonth(date1: Date, date2: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date1
        val month1 = calendar.get(Calendar.MONTH)
        calendar.time = date2
        val month2 = calendar.get(Calendar.MONTH)
        return month1 == month2
    }

    /**
     * Days.daysBetween counts whole days and truncates. So, at 15:00, today's date parsed at
     * midnight gives 0, and yesterday's midnight (one day and 15 hours back) gives -1. abs gives a
     * date the same distance ahead the same label. Offsets of 3 to 6 days use the weekday name,
     * and 7 or more give plain day and month. Input that fails to parse yields an empty string.
     */
    fun getFriendlyDateFormat(context: Context, stringData: String) = try {
        val parser = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val today = DateTime()
        val date = DateTime(parser.parse(stringData))

        val dateDiff = Days.daysBetween(today, date)

        when (abs(dateDiff.days)) {
            0 -> getFriendlyDateAndDayAndMonth(context, stringData, R.string.today)
            1 -> getFriendlyDateAndDayAndMonth(context, stringData, R.string.yesterday)
            2 -> getFriendlyDateAndDayAndMonth(
                context,
                stringData,
                R.string.day_before_yesterday
            )
            3, 4, 5, 6 -> when (date.dayOfWeek().get()) {
                DateTimeConstants.SUNDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.sunday
                )
                DateTimeConstants.MONDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.monday
                )
                DateTimeConstants.TUESDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.tuesday
                )
                DateTimeConstants.WEDNESDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.wednesday
                )
                DateTimeConstants.THURSDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.thursday
                )
                DateTimeConstants.FRIDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.friday
                )
                DateTimeConstants.SATURDAY -> getFriendlyDateAndDayAndMonth(
                    context,
                    stringData,
                    R.string.saturday
                )
                else -> getDayAndMonth(context, stringData)
            }
            else -> getDayAndMonth(context, stringData)
        }
    } catch (exception: ParseException) {
        ""
    }

    /**
     * Puts the resource label first and the plain day-and-month text in parentheses after it, as
     * "label (day month)".
     */
    private fun getFriendlyDateAndDayAndMonth(
        context: Context,
        stringData: String,
        day: Int
    ): String {
        val dayAndMonth = getDayAndMonth(context, stringData)

        val friendlyDate = context.getString(day)

        return "$friendlyDate ($dayAndMonth)"
    }

    /**
     * Reads fixed positions of a yyyyMMdd string: characters 4-5 give the month, and 6 onward give
     * the day. The day keeps any leading zero, such as "07". A month outside 1-12 gives an empty
     * abbreviation.
     */
    private fun getDayAndMonth(context: Context, stringData: String): String {
        val day = stringData.substring(6, stringData.length)
        val month = stringData.substring(4, 6)

        return context.getString(R.string.day_and_month, day, numberToTruncatedMonth(month.toInt()))
    }

    /**
     * Uses today's yyyyMMdd string from getDate.
     */
    fun getFriendlyDateDayAndMonth(context: Context): String {
        return getDayAndMonth(context, getDate())
    }

    /**
     * Takes Calendar.MONTH values, which run from 0 to 11; any other value gives an empty string.
     */
    private fun numberToTruncatedMonthWhenJanEqualsZero(month: Int): String {
        return when (month) {
            0 -> "Jan"
            1 -> "Fev"
            2 -> "Mar"
            3 -> "Abr"
            4 -> "Mai"
            5 -> "Jun"
            6 -> "Jul"
            7 -> "Ago"
            8 -> "Set"
            9 -> "Out"
            10 -> "Nov"
            11 -> "Dez"
            else -> ""
        }
    }

    /**
     * Takes months as written in a yyyyMMdd string, 1 to 12; any other value gives an empty
     * string.
     */
    private fun numberToTruncatedMonth(month: Int): String {
        return when (month) {
            1 -> "Jan"
            2 -> "Fev"
            3 -> "Mar"
            4 -> "Abr"
            5 -> "Mai"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Ago"
            9 -> "Set"
            10 -> "Out"
            11 -> "Nov"
            12 -> "Dez"
            else -> ""
        }
    }

    // Advances the calendar and moves any weekend landing day forward to Monday
    fun nextBusinessDayAfterXDays(numberOfDays: Int): Date {
        // Starts from now, so the returned Date keeps the current time of day. Zero or a negative
        // numberOfDays skips the loop and returns now.
        val calendar = Calendar.getInstance()
        // Each pass adds one day, so for 3 days the calendar moves 3 days before weekend
        // adjustments.
        for (i in 1..numberOfDays) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                // A Saturday landing skips two days to Monday, and a Sunday landing skips one. The
                // next pass continues from that Monday, so weekend days never count toward
                // numberOfDays. From a Thursday, 2 gives Friday, then Saturday moved on to Monday.
                Calendar.SATURDAY -> {
                    calendar.add(Calendar.DAY_OF_MONTH, 2)
                }
                Calendar.SUNDAY -> {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            println(calendar.get(Calendar.DAY_OF_MONTH))
        }
        return calendar.time
    }

    fun transformHoursToMillis(hours: Int): Long {
        return TimeUnit.HOURS.toMillis(hours.toLong())
    }

    fun transformMinutesToMillis(minutes: Int): Long {
        return TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    /**
     * Reformats into the yyyy-MM-dd HH:mm:ss layout that Timestamp.valueOf requires. That call
     * reads it in the default time zone and returns epoch milliseconds. Text that doesn't match
     * format throws ParseException from parse.
     */
    fun transformDateTimeInTimestamp(
        dateTime: String,
        format: String = "yyyyMMddHHmmss"
    ): Long {
        val ft = formatDate("yyyy-MM-dd HH:mm:ss", parse(dateTime, format))
        val timestamp = Timestamp.valueOf(ft)

        return timestamp.time
    }

    /**
     * getActualMaximum follows the current month's real length, so February gives "28" or "29"
     * depending on the year.
     */
    fun getLastDayOfTheMonth(): String {
        val calendar = Calendar.getInstance()
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
    }

    /**
     * Calendar.MONTH is zero-based, which is why the table starting at zero is used here rather
     * than numberToTruncatedMonth.
     */
    fun getDateWithAChosenDayOfTheMonth(firstDay: String, lastDay: String): String {
        val actualMonth = Calendar.getInstance().get(Calendar.MONTH)
        val monthFormat = numberToTruncatedMonthWhenJanEqualsZero(actualMonth)
        return "$firstDay á $lastDay/$monthFormat"
    }

    fun getCurrentTimeInMillis(): Long =System.currentTimeMillis()
    /**
     * Positive when netTimeInMillis is later than oldTimeInMillis, and negative when it is
     * earlier.
     */
    fun timeHasPast(oldTimeInMillis : Long, netTimeInMillis : Long): Long{

        return netTimeInMillis - oldTimeInMillis
    }

    /**
     * Epoch milliseconds now; Pix charges store their times in this unit.
     */
    fun getDateTimeMillis(): Long = getCurrentTimeInMillis()

    /**
     * The Pix expiry date ("yyyy-MM-dd HH:mm:ss") as epoch milliseconds.
     */
    @Throws(ParseException::class)
    fun dateTimeInTimestamp(dateTime: String): Long =
        transformDateTimeInTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss")

    /**
     * Milliseconds left until dateTimeMillis; zero or negative once it has passed.
     */
    fun dateTimeInSubtract(dateTimeMillis: Long): Long = timeHasPast(getDateTimeMillis(), dateTimeMillis)

    /**
     * Remaining milliseconds as "mm:ss"; hours are left to the caller.
     */
    fun dateTimeInTimestamp(timeInMillis: Long): String = String.format(
        Locale.getDefault(), "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(timeInMillis) % 60,
        TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60
    )
}
