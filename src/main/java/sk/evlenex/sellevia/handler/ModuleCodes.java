/*
 * Two public int codes, 405 and 406, shared as constants.
 */
package sk.evlenex.sellevia.handler;

public class ModuleCodes {
    public final static int EditProfilCode = 405;
    public final static int CameraCode = 406;
}
