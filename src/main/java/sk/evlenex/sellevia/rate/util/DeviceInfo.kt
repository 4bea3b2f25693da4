/*
 * Gathers device and app details for a support request. getClientInfo is the entry point: it reads
 * display metrics and memory from the system, then combines getAppVersionString, getDeviceName
 * (which uses capitalize) and getMaxCPUFreqMHz into formatted strings for
 * ContactSupportRequest.ClientInfoData. All members live in the companion object and keep no
 * state, so they can be called without an instance and in any order.
 */
package sk.evlenex.sellevia.rate.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics

import java.io.IOException
import java.io.RandomAccessFile

import sk.evlenex.sellevia.rate.model.request.ContactSupportRequest

class DeviceInfo {
    companion object {
        /**
         * Reads the maximum CPU frequency from the kernel.
         *
         * Tries to read from '/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state',
         * returns the greatest frequency (in MHz) with a non-zero time in state,
         * or -1 if none could be read.
         */
        fun getMaxCPUFreqMHz(): Int {
            var maxFreq = -1
            var reader: RandomAccessFile? = null
            try {
                reader = RandomAccessFile(
                    "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state",
                    "r"
                )
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // Each line holds a frequency and its time in state separated by whitespace; a
                    // line with fewer than two fields or a non-numeric field throws, which ends
                    // the loop and keeps the maximum found so far.
                    val parts = line!!.split("\\s+".toRegex()).toTypedArray()
                    val timeInState = parts[1].toInt()
                    if (timeInState > 0) {
                        // Integer division truncates, so a value of 1804800 gives 1804.
                        val freq = parts[0].toInt() / 1000
                        if (freq > maxFreq) {
                            maxFreq = freq
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return maxFreq
        }

        /**
         * Returns the application version name from the package manager.
         *
         * @return Version name with which the application was installed.
         */
        fun getAppVersionString(ctx: Context): String? {
            try {
                val pw = ctx.packageName
                return ctx.packageManager.getPackageInfo(pw, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }

        /**
         * Returns the consumer friendly device name
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive: with manufacturer "maker" and model "X1" the result is
            // "Maker X1", while model "maker X1" gives "Maker X1" on its own.
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else (capitalize(manufacturer)
                    + " "
                    + model)
        }

        private fun capitalize(str: String?): String {
            if (str == null || str.isEmpty()) {
                return ""
            }
            val first = str[0]
            // Only the first character changes; a string that already starts in uppercase is
            // returned unchanged.
            return if (Character.isUpperCase(first)) {
                str
            } else {
                Character.toUpperCase(first).toString() + str.substring(1)
            }
        }

        fun getClientInfo(context: Context): ContactSupportRequest.ClientInfoData {
            val metrics = context.resources.displayMetrics
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)

            // Memory values are in bytes, so dividing by 1048576 gives whole megabytes; 3221225472
            // bytes becomes 3072.
            val availableMemory: Int = (memoryInfo.availMem / (1024 * 1024)).toInt()
            val totalMemory: Int = (memoryInfo.totalMem / (1024 * 1024)).toInt()

            // A null version name becomes the text "null", and an unreadable CPU frequency shows
            // as "-1 MHz"; the display text reads like "1080x2340 (440dpi)".
            return ContactSupportRequest.ClientInfoData(
                app = getAppVersionString(context).toString(),
                system = Build.VERSION.RELEASE,
                device = String.format("%s (%s)", getDeviceName(), Build.PRODUCT),
                display = String.format(
                    "%dx%d (%ddpi)",
                    metrics.widthPixels,
                    metrics.heightPixels,
                    metrics.densityDpi
                ),
                processor = String.format("%d MHz", getMaxCPUFreqMHz()),
                memory = String.format("%dMB / %dMB", availableMemory, totalMemory)
            )
        }

    }
}
