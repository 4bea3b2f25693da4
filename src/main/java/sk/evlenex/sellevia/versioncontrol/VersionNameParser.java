package sk.evlenex.sellevia.versioncontrol;

public class VersionNameParser {

    /**
     * Compares the numeric parts one by one from the left. For example, with "1.8.2" as the minimum
     * and "1.9.0" installed, 8 is lower than 9, so the check passes.
     */
    public static boolean parseMinimumSupportedVersion(String minimumSupportedVersion, String actualVersion){
        try {
            String[] minVersionToCheckArray = minimumSupportedVersion.split("\\.");
            String[] actualVersionToCheckArray = actualVersion.split("\\.");

            // Both strings must contain only numeric parts. A non-numeric part, or a missing
            // version name, ends in the catch below and gives false.
            int[] minToCheckSplittedIntArray = getIntArrayFromString(minVersionToCheckArray);
            int[] actToCheckSplittedIntArray = getIntArrayFromString(actualVersionToCheckArray);
            // Only as many actual parts as the minimum has are read. A part missing in the actual
            // version counts as zero.
            for (int i = 0; i < minToCheckSplittedIntArray.length; i++) {
                int actual = i < actToCheckSplittedIntArray.length ? actToCheckSplittedIntArray[i] : 0;
                if (minToCheckSplittedIntArray[i] != actual) {
                    return versionIsHigher(minToCheckSplittedIntArray[i], actual);
                }
            }
            return true;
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
