/*
 * Formats, parses and compares dates as strings in the device's default locale and time zone. Most
 * helpers read or write the compact yyyyMMdd form, optionally with a time, and convert it to
 * display forms. getFriendlyDateFormat turns such a string into a relative label from string
 * resources, falling back to day plus a month abbreviation. nextBusinessDayAfterXDays and
 * getDateTimeAdditionalMillisInDateTime compute offsets from the current moment.
 */
package com.weltalix.prinomex.utils

import android.content.Context
import com.weltalix.prinomex.R
import org.joda.time.DateTime
import org.joda.time.Days
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object DateUtils {
    fun getDate(): String {
        val date = formatDate("yyyyMMdd", Calendar.getInstance().time)
        return date
    }

    fun getTimeStamp(): String {
        return formatDate("yyyyMMdd HH:mm:ss", Calendar.getInstance().time)
    }

    fun getDateTime(): Long {
        // The yyyyMMddHHmmss pattern yields 14 digits, which fit in a Long and sort in
        // chronological order.
        return formatDate("yyyyMMddHHmmss", Calendar.getInstance().time).toLong()
    }

    fun formatDate(format: String, date: Date): String = SimpleDateFormat(format, Locale.getDefault()).format(date)

    /**
     * The input must match yyyyMMdd, or the ParseException from parse propagates to the caller.
     */
    fun transformFormatDateDayAndMonthAndYear(date: String): String {
        val fromFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val toFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return toFormat.format(fromFormat.parse(date)!!)
    }

    @Throws(ParseException::class)
    fun transformFormatDateDayAndMonth(date: String): String {
        val fromFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val toFormat = SimpleDateFormat("dd/MM", Locale.getDefault())
        return toFormat.format(fromFormat.parse(date)!!)
    }

    fun transformFormatDateDayAndMonthAndYearWithTime(date: String): String {
        val fromFormat = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault())
        val toFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        return toFormat.format(fromFormat.parse(date)!!)
    }

    fun getDayOfDateString(dateString: String): Int {
        val fromFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = fromFormat.parse(dateString)
        val calendar: Calendar = Calendar.getInstance()
        calendar.apply {
            time = date!!
        }

        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getMonthOfDateString(dateString: String): Int {
        val fromFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = fromFormat.parse(dateString)
        val calendar: Calendar = Calendar.getInstance()
        calendar.apply {
            time = date!!
        }

        // Calendar.MONTH is zero-based, so 1 is added to return 1 through 12.
        return calendar.get(Calendar.MONTH) + 1
    }

    fun parse(dateString: String, format: String): Date {
        return SimpleDateFormat(format, Locale.getDefault()).parse(dateString)!!
    }

    /**
     * Only the month field is compared, not the year, so the same month in different years also
     * returns true.
     */
    fun areDatesAtSameMonth(
        date1: Date,
        date2: Date,
    ): Boolean {
        return Calendar.getInstance().apply { time = date1 }.get(Calendar.MONTH) ==
                Calendar.getInstance().apply { time = date2 }.get(Calendar.MONTH)
    }

    fun getFriendlyDateFormat(context: Context, stringData: String): String {
        return try {
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = DateTime()
            val dateTimeIssue = DateTime(format.parse(stringData))

            // Days.daysBetween counts whole days and truncates. The current moment carries the
            // time of day, while the parsed date is at midnight, so a date from earlier today
            // gives 0. The absolute value below treats future and past dates alike.
            val diff = Days.daysBetween(date, dateTimeIssue)

            when (abs(diff.days)) {
                0 -> {
                    context.getString(R.string.today)
                }
                1 -> {
                    context.getString(R.string.yesterday)
                }
                2 -> {
                    context.getString(R.string.day_before_yesterday)
                }

                3, 4, 5, 6, 7 -> {
                    // Joda numbers weekdays from Monday as 1 to Sunday as 7, so the else branch
                    // cannot be reached from a valid DateTime.
                    when (dateTimeIssue.dayOfWeek().get()) {
                        1 -> {
                            context.getString(R.string.monday)
                        }
                        2 -> {
                            context.getString(R.string.tuesday)
                        }
                        3 -> {
                            context.getString(R.string.wednesday)
                        }
                        4 -> {
                            context.getString(R.string.thursday)
                        }
                        5 -> {
                            context.getString(R.string.friday)
                        }
                        6 -> {
                            context.getString(R.string.saturday)
                        }
                        7 -> {
                            context.getString(R.string.sunday)
                        }
                        else -> {
                            "???"
                        }
                    }
                }

                else -> {
                    // Characters 6 onward are the day digits and characters 4 to 5 are the month,
                    // so the string is assumed to be in yyyyMMdd form. Only a ParseException from
                    // the parse above is caught here.
                    context.getString(
                        R.string.day_and_month, stringData.substring(6, stringData.length),
                        numberToTruncatedMonth(stringData.substring(4, 6).toInt())
                    )
                }
            }
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Maps 1 to 12 to abbreviations, and any other number to an empty string.
     */
    private fun numberToTruncatedMonth(month: Int): String {
        return when (month) {
            1 -> {
                "Jan"
            }
            2 -> {
                "Fev"
            }
            3 -> {
                "Mar"
            }
            4 -> {
                "Abr"
            }
            5 -> {
                "Mai"
            }
            6 -> {
                "Jun"
            }
            7 -> {
                "Jul"
            }
            8 -> {
                "Ago"
            }
            9 -> {
                "Set"
            }
            10 -> {
                "Out"
            }
            11 -> {
                "Nov"
            }
            12 -> {
                "Dez"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Adds one calendar day per iteration and pushes any weekend landing forward to Monday.
     * Starting on a Thursday with 2, the first step reaches Friday, and the second reaches
     * Saturday, then moves on to Monday. The current time of day is kept, and zero or negative
     * input returns the current moment.
     */
    fun nextBusinessDayAfterXDays(numberOfDays: Int): Date {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        println(currentDay)

        for (i in 1..numberOfDays) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            // Verifica se o dia da semana é sábado (Calendar.SATURDAY) ou domingo (Calendar.SUNDAY)
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            if (dayOfWeek == Calendar.SATURDAY) {
                // Se for sábado, adiciona mais 2 dias
                calendar.add(Calendar.DAY_OF_MONTH, 2)
            } else if (dayOfWeek == Calendar.SUNDAY) {
                // Se for domingo, adiciona mais 1 dia
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            val nextDay = calendar.get(Calendar.DAY_OF_MONTH)

            println(nextDay)
        }

        return calendar.time
    }

    /**
     * A negative millis value yields a moment in the past. The result uses display form, not the
     * compact form parsed elsewhere.
     */
    fun getDateTimeAdditionalMillisInDateTime(millis: Long): String {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val newTimeMillis = Date(currentTimeMillis + millis)
        val newDateTime = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(newTimeMillis)
        return newDateTime
    }

    /**
     * Timestamp.valueOf only accepts the yyyy-MM-dd HH:mm:ss escape form, hence the reformat. The
     * value is read in the default time zone, and any milliseconds are dropped, so the result is
     * epoch milliseconds at whole-second precision.
     */
    fun transformDateTimeInTimestamp(dateTime: String, format: String = "yyyyMMddHHmmss"): Long {
        // Converter a string do formato dateTime para uma instância de Date
        val date = parse(dateTime, format)

        // Formatar a data como string e converter para Timestamp
        val timestamp = Timestamp.valueOf(formatDate("yyyy-MM-dd HH:mm:ss", date))

        // Retornar o valor em milissegundos
        return timestamp.time
    }
}
