/*
 * Checks whether another app is installed at or above a minimum release. It looks the package up
 * through the PackageManager, requires the installed version code to reach the build number, and
 * then compares version names through VersionNameParser; a lookup failure yields false.
 */
package sk.evlenex.sellevia.versioncontrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionController {
    private PackageManager packageManager;
    private PackageInfo packageInfo;

    public VersionController(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public boolean checkInstalledRoomAppAndVersion() {
        // Minimum for the room app is build 38 with version name 1.8.2, and no extra PackageInfo
        // flags are used.
        return checkInstalledAppAndVersion("sk.sellevia.miestnost",38,"1.8.2",0);
    }

    public boolean checkInstalledAppAndVersion(String packageName, int buildNumber, String versionNumber,int flag){
        try {
            this.packageInfo = packageManager.getPackageInfo(packageName, flag);
            if (this.packageInfo != null) {
                String installedApkVersionName = this.packageInfo.versionName;

                int installedApkVersionCode = this.packageInfo.versionCode;
                // Both checks must pass: code 40 with name 1.7.0 still fails against 1.8.2, since
                // 7 is below 8.
                if(installedApkVersionCode >= buildNumber){
                    boolean result = VersionNameParser.parseMinimumSupportedVersion(versionNumber,installedApkVersionName);
                    return result;
                }else{
                    return false;
                }

            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
