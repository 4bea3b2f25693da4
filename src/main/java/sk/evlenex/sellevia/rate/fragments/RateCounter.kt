/*
 * Decides when to show a rate dialog for one nick, using two preference strings: a JSON list of
 * distinct days and an optional block date. showRateDialog first checks the block date and then
 * drops listed days older than a week. It adds today and returns true once five or more days are
 * stored, clearing the list at that point. saveBlockDate blocks the dialog for 180 days, and
 * resetDateListDate empties the list. Every key is suffixed with nick.
 */
package sk.evlenex.sellevia.rate.fragments

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import sk.evlenex.sellevia.rate.prefs.PrefsRate

internal class RateCounter(private val prefsHandler: PrefsRate, private val nick: String) {
    private val dateListPrefix = "rateLastDate"
    private val TAG = "RateCounter"
    private val blockDatePrefix = "blockDate"
    var sdf = SimpleDateFormat("dd.MM.yyyy")
    private var today: Date? = null
    private var datesList: ArrayList<Date>? = null
    /**
     * The list is serialized with this Gson date format, while the block date uses sdf.
     */
    private val gson = GsonBuilder().setDateFormat("MM dd, yyyy HH:mm:ss").create()

    fun showRateDialog(): Boolean {
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        val currentDate = today.time
        // An empty string means no block date was saved.
        val blockString = prefsHandler.loadString(blockDatePrefix + nick, "")
        if (blockString != "") {
            try {
                val blockDate = sdf.parse(blockString)
                // still blocked until the stored date has passed
                if (!blockDate.before(currentDate)) {
                    return false
                }
            } catch (e: ParseException) {
                // An unparsable block date is only logged, and the check continues as if
                // unblocked.
                Log.e(TAG, "block date parse")
            }
        }
        // The first call on an instance records its day. A later call on that same day returns
        // false without reading or changing the list.
        if (this.today == null) {
            this.today = currentDate
        } else {
            if (this.today!!.time == currentDate.time) {
                return false
            }
        }
        val loadString = prefsHandler.loadString(dateListPrefix + nick, "")
        return if (loadString != "") {
            // checkDate's result is ignored; it only loads and prunes datesList before checkCount
            // decides.
            checkDate(loadString!!, currentDate)
            checkCount(currentDate)
        } else {
            // With no stored list, today starts a new list, which is saved, and the dialog is not
            // shown.
            if (datesList == null) {
                datesList = ArrayList()
            }
            datesList!!.add(currentDate)
            saveList()
            false
        }
    }

    fun getDateTime(): String? {
        return prefsHandler.loadString(dateListPrefix + nick, "")
    }

    private fun checkDate(loadTime: String, date: Date): Boolean {
        val today = Calendar.getInstance()
        today.time = date
        // The cutoff is midnight seven days back. Only dates strictly before it are removed, so a
        // day exactly a week old is kept.
        today.add(Calendar.DATE, -7)
        try {
            datesList = gson.fromJson(loadTime, object : TypeToken<List<Date?>?>() {}.type)
        } catch (ex: Exception) {
            // Stored JSON that fails to parse is replaced by an empty saved list.
            datesList = ArrayList()
            saveList()
        }
        // drop dates older than a week
        val iterator = datesList!!.iterator()
        while (iterator.hasNext()) {
            val currentDate = iterator.next()
            if (currentDate.before(today.time)) {
                iterator.remove()
            }
        }
        return true
    }

    private fun checkCount(date: Date): Boolean {
        // Days are stored as midnight, so contains matches the same day and a day is never counted
        // twice. Example: four stored days plus a new today makes five, so the list is cleared,
        // saved, and true is returned.
        if (!datesList!!.contains(date)) {
            datesList!!.add(date)
            saveList()
        }
        return if (datesList!!.size >= 5) {
            datesList!!.clear()
            saveList()
            true
        } else {
            false
        }
    }

    fun resetDateListDate() {
        if (datesList == null) {
            // Loads the stored list only if none is in memory yet, falling back to an empty list
            // when Gson returns null.
            datesList = gson.fromJson<ArrayList<Date>?>(
                prefsHandler.loadString(dateListPrefix + nick, ""),
                object : TypeToken<List<Date?>?>() {}.type
            ) ?: ArrayList()
        }
        datesList!!.clear()
        saveList()
    }

    fun saveBlockDate() {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The block lasts until 180 days after today's midnight.
        calendar.add(Calendar.DATE, 180)
        prefsHandler.savePersistanceString(blockDatePrefix + nick, sdf.format(calendar.time))
    }

    fun saveList() {
        prefsHandler.savePersistanceString(dateListPrefix + nick, gson.toJson(datesList))
    }

}
