package sk.evlenex.sellevia.roomcore.versionControl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * App and its version checker.
 *
 * Checks that an app with the given package name is installed and that its version
 * is equal to or higher than the given minimum supported version.
 */
public class VersionController {
    private static final String debugTag = VersionController.class.getName();

    private PackageManager packageManager;
    private PackageInfo packageInfo;

    /**
     * Constructor.
     * @param context application context.
     */
    public VersionController(Context context){
        packageManager = context.getPackageManager();
    }

    /**
     * Main method. Check if is installed app with given package name, and check if its build version and version name are equal to or higher than the given minimum values.
     * @param appPackageName given app package name.
     * @param minimumSupportedBuildVersion given build version.
     * @param minimumSupportedVersion given minimum supported version.
     * @param flag flag which should be used for PackageInfo. Example: PackageManager.GET_ACTIVITIES.
     * @return true if is installed given app with minimum required version.
     */
	public boolean checkInstalledAppAndVersion(String appPackageName, int minimumSupportedBuildVersion, String minimumSupportedVersion, int flag) {
		boolean install = false;
		
		try {
			// getPackageInfo throws NameNotFoundException when no package has this name; the catch
			// below logs it, and the result stays false.
			packageInfo = packageManager.getPackageInfo(appPackageName, flag);
			if(packageInfo != null){
				String versionNumber = packageInfo.versionName;
				// Both versionCode and versionName must meet their minimums. The name is parsed
				// only when the code check passes.
				if(packageInfo.versionCode >= minimumSupportedBuildVersion){
					if(VersionNameParser.parseMinimumSupportedVersion(minimumSupportedVersion, versionNumber)){
						install=true;
					}
				}
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(debugTag, "name not found", e);
		}
		
		// This is false unless the package is found and both version checks pass.
		return install;
	}
}
