/*
 * Reads and writes values by key in one private SharedPreferences file named by PREFS. It stores
 * booleans and strings, clears the file, and checks whether a key exists. Each method fetches the
 * preferences again from the context, so the class holds no state besides the context.
 */
package sk.evlenex.sellevia.rate.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsRate(private val context: Context) {

    fun savePersistanceBoolean(key: String?, value: Boolean) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, value)
        editor.commit()
        editor.apply()
    }

    fun savePersistanceString(key: String?, value: String?) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        editor.commit()
        editor.apply()
    }

    fun deleteAllData() {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.commit()
        editor.apply()
    }

    /**
     * The parameter named value is the key to look up, and defaultValue is returned when that key
     * is absent.
     */
    fun loadString(value: String?, defaultValue: String?): String? {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(value, defaultValue)
    }

    fun loadBoolean(value: String?, defaultValue: Boolean): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getBoolean(value, defaultValue)
    }

    /**
     * Marked as an operator so callers can write key in prefs.
     */
    operator fun contains(value: String?): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.contains(value)
    }

    companion object {
        private const val PREFS = "RateAtt"
    }
}
