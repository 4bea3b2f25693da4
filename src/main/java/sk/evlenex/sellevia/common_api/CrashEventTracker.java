/*
 * Declares reporting of crash logs and exceptions, plus named events that are started, given
 * values and ended.
 */
package sk.evlenex.sellevia.common_api;

public  interface CrashEventTracker {
    public void sendCrashLog(int type,String subType,String title);
    public void sendException(Throwable throwable);
    public boolean startEvent(String event);
    public void sendEvent(String event,float values);
    public float endEvent(String event);
}
