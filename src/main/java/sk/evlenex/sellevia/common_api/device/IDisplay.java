/*
 * Declares height and width in dp and a density, each an int with a getter and a setter.
 */
package sk.evlenex.sellevia.common_api.device;

public interface IDisplay {
    public int getHeightDp();
    public void setHeightDp(int heightDp);
    public int getDensity();
    public int getWidthDp();
    public void setWidthDp(int widthDp);
    public void setDensity(int density);
}
