package sk.evlenex.sellevia.versioncontrol;

public class VersionNameParser {

    /**
     * Joins the numeric parts into a single integer and compares the results. For example, "1.8.2"
     * becomes 182 and "1.9.0" becomes 190, so the check passes.
     */
    public static boolean parseMinimumSupportedVersion(String minimumSupportedVersion, String actualVersion){
        String[] minVersionToCheckArray = minimumSupportedVersion.split("\\.");
        String[] actualVersionToCheckArray = actualVersion.split("\\.");

        // Both strings must contain only numeric parts. A non-numeric part throws here, outside
        // the try, and is not turned into false.
        int[] minToCheckSplittedIntArray = getIntArrayFromString(minVersionToCheckArray);
        int[] actToCheckSplittedIntArray = getIntArrayFromString(actualVersionToCheckArray);
        try {
            StringBuilder stringBuilder1 = new StringBuilder();
            for (int i = 0; i < minToCheckSplittedIntArray.length; i++) {

                stringBuilder1.append(minToCheckSplittedIntArray[i]);
            }

            StringBuilder stringBuilder2 = new StringBuilder();
            // Only as many actual parts as the minimum has are read. A shorter actual version
            // throws inside the try and yields false.
            for (int i = 0; i < minToCheckSplittedIntArray.length; i++) {

                stringBuilder2.append(actToCheckSplittedIntArray[i]);
            }
            boolean result = versionIsHigher(Integer.parseInt(stringBuilder1.toString()), Integer.parseInt(stringBuilder2.toString()));
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static int[] getIntArrayFromString(String[] stringArray){

        int[] splittedIntArray = new int[stringArray.length];
        for (int i = 0; i < stringArray.length; i++) {

            splittedIntArray[i] = Integer.parseInt(stringArray[i]);
        }
        return splittedIntArray;
    }

    /**
     * Returns true when the versions are equal.
     */
    private static boolean versionIsHigher(int minNumberFromVersion, int installedNumberFromVersion){

        if (minNumberFromVersion <= installedNumberFromVersion){
            return true;
        }else {
            return false;
        }
    }

}
