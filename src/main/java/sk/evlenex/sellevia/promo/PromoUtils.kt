/*
 * Keeps one boolean flag per promo name in a private SharedPreferences file. checkPromo only reads
 * it, while checkAndResolvePromo returns the old value and then sets it, so the first call for a
 * name returns false and later calls return true.
 */
package sk.evlenex.sellevia.promo

import android.content.Context

class PromoUtils
{
    companion object {
        private const val PROMO_PREFERENCES_NAME = "sk.evlenex.sellevia.prefs.promo"
        fun checkPromo(promoName: String, context: Context): Boolean {
            val prefs =
                context.applicationContext.getSharedPreferences(PROMO_PREFERENCES_NAME, Context.MODE_PRIVATE)

            return prefs.getBoolean(promoName, false)
        }

        fun checkAndResolvePromo(promoName: String, context: Context): Boolean {
            val prefs =
                context.applicationContext.getSharedPreferences(PROMO_PREFERENCES_NAME, Context.MODE_PRIVATE)

            val wasSet = prefs.getBoolean(promoName, false)
            val ed = prefs.edit()
            ed.putBoolean(promoName, true)
            // commit writes synchronously, so the flag is persisted before the old value is
            // returned.
            ed.commit()
            return wasSet
        }
    }
}
