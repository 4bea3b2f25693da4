/*
 * Pairs two RpPhotoSize values, tiny and small, each holding a width, a height and a fit flag. The
 * constructor's isSquare argument is what gets stored in fit.
 */
package sk.evlenex.sellevia.rest.model;

public class RpPhotoInputFormat {

    public static class RpPhotoSize {
        public RpPhotoSize(int width, int height, boolean isSquare) {
            this.width = width;
            this.height = height;
            this.fit = isSquare;
        }

        public int width;
        public int height;
        public boolean fit;
    }

    public final RpPhotoSize tiny;
    public final RpPhotoSize small;

    public RpPhotoInputFormat(RpPhotoSize tiny, RpPhotoSize small) {
        this.tiny = tiny;
        this.small = small;
    }
}
