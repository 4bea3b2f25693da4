/*
 * Declares a holder through which one AppData instance is read and replaced.
 */
package sk.evlenex.sellevia.common_api;

public interface ContributeAppData {
    public AppData getAppData();

    public void setAppData(AppData appData);
}
