package sk.evlenex.sellevia.roomcore.versionControl;

import android.util.Log;

/**
 * Parser of two version names. Comparing of two version names is based on simple mathematical rules.
 * Version name in format composed from zero and positive integers separated by dot. Higher value is from major number to minor number.
 *
 * Example comparing:
 * Given versions: 0.1.2, 0.1.3
 * Split by dots and result is: {0,1,2}, {0,1,3} --> in string list.
 * Then these two lists of strings converted to the integer array: {0,1,2}, {0,1,3}.
 * Then concatenate array elements to the two strings: 012, 013.
 * And then parse to the two integer numbers: 12, 13.
 * Solving with rule: 12 is less than 13 => is true that 0.1.2 is less or equal than 0.1.3.
 *
 * A version name part may carry a "-rc" suffix for a release candidate version of app.
 * Everything from "-rc" on is ignored when the part is parsed.
 */
public class VersionNameParser {
    private static final String debugTag = VersionNameParser.class.getName();

    /**
     * This class has only static methods, so it is not instantiated.
     */
    private VersionNameParser(){ }

    /**
     * Main method. Check that given current version name is equals or bigger than the given minimum supported version.
     * @param minimumSupportedVersion given minimum supported version.
     * @param versionNumber given current version name.
     * @return true when given current version is equals or bigger than minimum supported version.
     */
    public static boolean parseMinimumSupportedVersion(String minimumSupportedVersion, String versionNumber) {
		boolean success = false;
		
		// split takes a regex, so the dot is escaped. An unescaped "." would match every
		// character.
		String [] versionMinimumString = minimumSupportedVersion.split("\\.");
		String [] versionString = versionNumber.split("\\.");

		// These calls run outside the try block. A part that is not a number after "-rc" is cut
		// off throws NumberFormatException to the caller instead of returning false.
		int [] versionMinimumInt = getIntArrayFromString(versionMinimumString);
		int [] versionInt = getIntArrayFromString(versionString);
		
		try {
			String minimum = "";
			for (int i = 0; i < versionMinimumInt.length; i++) {
				minimum += Integer.toString((versionMinimumInt[i]));
			}
			
			String now = "";
			// The loop runs over the minimum's part count. Extra parts of the current version are
			// ignored. A current version with fewer parts throws ArrayIndexOutOfBoundsException,
			// which the catch turns into false.
			for (int i = 0; i < versionMinimumInt.length; i++) {
				now += Integer.toString((versionInt[i]));
			}
			
			int minimumInt = Integer.parseInt(minimum);
			int nowInt = Integer.parseInt(now);
			
			if(versionIsHigher(minimumInt, nowInt)){
				success = true;
			}

		} catch (Exception e) {
			Log.e(debugTag, "build version", e);
		}
		
		return success;
	}

    /**
     * Each part is cut at "-rc" before parsing. For example, "3-rc1" becomes 3.
     */
    private static int[] getIntArrayFromString(String[] input) {
        int[] output = new int[input.length];

        for(int i=0; i<input.length; i++)
            output[i] = Integer.parseInt(input[i].split("-rc")[0]);

        return output;
    }

    /**
     * An equal version counts as supported.
     */
    private static boolean versionIsHigher(int minimumInt, int nowInt) {
        return minimumInt <= nowInt;
    }
}
