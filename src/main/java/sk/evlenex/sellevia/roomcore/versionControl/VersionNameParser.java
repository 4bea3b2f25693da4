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
 * Then the arrays are compared part by part from major to minor: 0 = 0, 1 = 1, 2 and 3 differ.
 * The first differing part decides; a part missing in the current version counts as zero.
 * Solving with rule: 2 is less than 3 => is true that 0.1.2 is less or equal than 0.1.3.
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
		
		try {
			// split takes a regex, so the dot is escaped. An unescaped "." would match every
			// character.
			String [] versionMinimumString = minimumSupportedVersion.split("\\.");
			String [] versionString = versionNumber.split("\\.");

			// A part that is not a number after "-rc" is cut off, or a missing version name, ends
			// in the catch below, and success stays false.
			int [] versionMinimumInt = getIntArrayFromString(versionMinimumString);
			int [] versionInt = getIntArrayFromString(versionString);
			
			int minimumInt = 0;
			int nowInt = 0;
			// The loop runs over the minimum's part count and stops at the first differing part.
			// Extra parts of the current version are ignored. A part missing in the current
			// version counts as zero.
			for (int i = 0; i < versionMinimumInt.length && minimumInt == nowInt; i++) {
				minimumInt = versionMinimumInt[i];
				nowInt = i < versionInt.length ? versionInt[i] : 0;
			}
			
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
