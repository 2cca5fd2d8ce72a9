/*
 * Turns picker column values into display text, picking the layout from the column's type code
 * and, for some codes, from whether the picker also has type 128.
 */
package com.galravex.mars.bis.login.view

import org.jaaksi.pickerview.picker.TimePicker
import java.util.Date

// 选择器文本格式化
class TimeFormatter :TimePicker.Formatter{
    override fun format(
        picker: TimePicker,
        type: Int,
        position: Int,
        value: Long
    ): CharSequence {
        when (type) {
            128 -> return (if (value == 0L) "AM" else "PM")
            64 -> {

                var time = TimePicker.DEFAULT_TIME_FORMAT.format(Date(value))
                if (picker.hasType(128)) {
                    // When the picker also has type 128, a time containing "00:" is shown with
                    // "12:" instead.
                    time = time.replace("00:", "12:")
                }
                return time
            }

            32 -> return TimePicker.DEFAULT_DATE_FORMAT.format(Date(value))
            // %2d pads with a space, so 7 becomes " 7".
            16 -> return String.format("%2d", value)
            8 -> {
                if (picker.hasType(128) && value == 0L) {
                    return "12" +"H"
                }
                return String.format("%2d"+"H", value)
            }

            // Pads to two digits with a zero, so day 5 becomes "05Day".
            4 -> return String.format("%02d"+"Day", value)

            2 -> return String.format("%02d"+"Month", value)

            1 -> return value.toString() +"Year"

            else -> return value.toString()
        }
    }
}
