/*
 * Internal application states, each carrying a numeric code in the 700s and a status string equal
 * to its constant name.
 */
package sk.evlenex.sellevia.roomcore.model;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

/**
 * Reprezentuje vnutorne stavy aplikacie
 */
public enum AppStatus implements StatusInterface {
    Offline(701, "Offline"),
    KeyNotExists(702, "KeyNotExists"),
    KeyExists(702, "KeyExists"),
    LoginSucces(703, "LoginSucces"),
    UnknownAppError(704, "UnknownAppError"),
    ThrowLoginScreen(705, "ThrowLoginScreen"),
    ThrowReconnectScreen(706, "ThrowReconnectScreen"),
    InitDefaultError(707, "InitDefaultError"),
    TempPassIsEmpty(708, "TempPassIsEmpty"),
    TempPassIs(712, "TempPassIs"),
    NetworkError(709, "NetworkError"),
    EnterRoom(710, "EnterRoom"),
    ConnectServer(711, "ConnectServer"),
    RunFromOtherApp(712, "RunFromOtherApp"),
    LogoutOtherApp(713, "LogoutOtherApp");

    private int code;
    private String status;


    private AppStatus(int code, String status) {
        this.code = code;
        this.status = status;
    }


    /**
     * Returns the code fixed at declaration, for example 709 for NetworkError.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the label string, which matches the constant name, for example "EnterRoom".
     */
    public String getStatus() {
        return status;
    }
}
