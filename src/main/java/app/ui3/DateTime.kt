/*
 * Converts a Persian date-time, held in six plain fields, to and from java.util.Calendar by way of
 * a running day count. toCalendar turns the date into days using the 33-year Persian cycle, then
 * unfolds them through the Gregorian 400-, 100- and 4-year cycles. setCalendar folds a Gregorian
 * date into days and unfolds them through the Persian cycles. The time of day is carried across
 * unchanged, and the millisecond constructor reads the moment in the default time zone.
 */
package app.ui3

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A date and time on the Persian (Solar Hijri) calendar, the calendar of the server's
 * "year/month/day hour:minute:second" strings. toCalendar gives the same moment as a
 * GregorianCalendar; setCalendar goes the other way. 1403/01/01 is 2024-03-20.
 */
class DateTime {
    var year = 0
    var month = 0
    var day = 0
    var hour = 0
    var minute = 0
    var second = 0

    /** The moment given in epoch milliseconds. */
    constructor(millis: Long) {
        setCalendar(GregorianCalendar().apply { timeInMillis = millis })
    }

    constructor(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        this.second = second
    }

    /** A date at midnight. */
    constructor(year: Int, month: Int, day: Int) : this(year, month, day, 0, 0, 0)

    fun toCalendar(): Calendar {
        // Days before the month: the first six months have 31 days and the rest 30, so month 8
        // adds (8-7)*30+186 = 216.
        var days = -355668 + 365 * (year + 1595) + ((year + 1595) / 33) * 8 + (((year + 1595) % 33) + 3) / 4 + day +
            if (month < 7) (month - 1) * 31 else (month - 7) * 30 + 186
        var gy = 400 * (days / 146097)
        days %= 146097
        // Past the first century of a 400-year cycle, days are split into 36524-day centuries; the
        // decrement and the later increment account for the leap day that only the first century
        // keeps.
        if (days > 36524) {
            days--
            gy += 100 * (days / 36524)
            days %= 36524
            if (days >= 365) days++
        }
        gy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            gy += (days - 1) / 365
            days = (days - 1) % 365
        }
        var gd = days + 1
        val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
        val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var gm = 0
        // Whole months are subtracted until the day fits. gm stays 0-based, as the
        // GregorianCalendar constructor expects, and gd ends 1-based.
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm]
            gm++
        }
        return GregorianCalendar(gy, gm, gd, hour, minute, second)
    }

    fun setCalendar(calendar: Calendar) {
        val gy = calendar.get(Calendar.YEAR)
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DAY_OF_MONTH)
        val daysBeforeMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // gy2 counts a year's own leap day only once the date is past February.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBeforeMonth[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        // 12053 days is one 33-year Persian cycle: 33*365 plus 8 leap days.
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        year = jy
        // Day 200 of the year gives month 7+14/30 = 7 and day 1+14 = 15; day 185 gives month 6,
        // day 31.
        if (days < 186) {
            month = 1 + days / 31
            day = 1 + days % 31
        } else {
            month = 7 + (days - 186) / 30
            day = 1 + (days - 186) % 30
        }
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        second = calendar.get(Calendar.SECOND)
    }

    /** "1403/01/05" */
    fun getDateString(): String = String.format(Locale.US, "%04d/%02d/%02d", year, month, day)

    /** The date as shown to the user, the same as [getDateString]. */
    fun format(): String = getDateString()
}
