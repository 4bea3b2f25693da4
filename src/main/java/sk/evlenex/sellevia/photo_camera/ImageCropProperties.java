package sk.evlenex.sellevia.photo_camera;

import android.graphics.Matrix;

public class ImageCropProperties {

    /**
     * Debug tag.
     */
    private static final String debugTag = ImageCropProperties.class.getName();
    /**
     * Height of the profile image that will be accepted
     */
    private final static float acceptedHeight = 320;
    /**
     * Width of the profile image that will be accepted
     */
    private final static float acceptedWeight = 400;
    /**
     * X coordinate of upper left corner of the cropped rectangle.
     */
    private float x1;
    /**
     * X coordinate of lower right corner of the cropped rectangle.
     */
    private float x2;
    /**
     * Y coordinate of upper left corner of the cropped rectangle.
     */
    private float y1;
    /**
     * Y coordinate of lower right corner of the cropped rectangle.
     */
    private float y2;
    /**
     * true if size of cropped rectangle is at least {@link #acceptedWeight} by {@link #acceptedHeight}
     */
    private boolean acceptedSize;
    /**
     * Image scale between scaled image and original image.
     */
    private float scale;

    /**
     * Takes the crop rectangle in view coordinates from the matrix translation, trimmed by the
     * justify margin on each side. Example: MTRANS_Y -150 and justifyY 50 give y1 200. With a view
     * height of 600, y2 is 200 + 600 - 100 = 700.
     */
    public void cropMatrixToProperties(Matrix matrix, float justifyY, float justifyX, float cropedImageViewWidth, float cropedImageViewHeight) {

        //UI-position of a cropped rectangle
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        // abs keeps the coordinates non-negative whatever the direction of the translation.
        y1 = Math.abs(matrixValues[Matrix.MTRANS_Y]-justifyY);
        x1 = Math.abs(matrixValues[Matrix.MTRANS_X]-justifyX);
        y2 = y1 + cropedImageViewHeight - Math.abs(2*justifyY);
        x2 = x1 + cropedImageViewWidth - Math.abs(2*justifyX);
    }

    /**
     * Divides view coordinates by the scales to get original-image pixels. Example: x1 200, x2 900
     * and scale 1.5 give 133.3 and 600, a width of 466.7, which passes. A scale of 0 yields
     * infinity or NaN.
     */
    public void resizeProperties(float scaleToFixWidth,float scaleToFixHeight){
        y1 = y1 / scaleToFixHeight;
        x1 = x1 / scaleToFixWidth;
        y2 = y2 / scaleToFixHeight;
        x2 = x2 / scaleToFixWidth;
        // Requires at least 400 wide by 320 tall, compared on the float values before the getters
        // truncate.
        if (x2-x1 >= acceptedWeight && y2-y1 >= acceptedHeight)
            acceptedSize=true;
        else
            acceptedSize=false;
    }

    public boolean isAcceptedSize(){
        return  acceptedSize;
    }

    /**
     * The getters truncate toward zero, so the returned rectangle can be up to one pixel smaller
     * than the tested one.
     */
    public int getX1() {
        return (int) x1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public int getY1() {
        return (int) y1;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public int getY2() {
        return (int) y2;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public int getX2() {
        return (int) x2;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    /**
     * scale is only stored here and is not used by either computation.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
