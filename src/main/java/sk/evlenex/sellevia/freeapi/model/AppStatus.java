package sk.evlenex.sellevia.freeapi.model;

import sk.evlenex.sellevia.freeapi.StatusInterface;

/**
 * Codes start at 701, above RestStatus codes (up to 602), so the two enums' ranges don't overlap.
 */
public enum AppStatus implements StatusInterface {

    //offline
    Offline(701, "Offline"),
    //kluc je prazdny
    KeyNotExists(702, "KeyNotExists"),
    //nastaveny kluc
    KeyExists(702, "KeyExists"),
    //hotovo, prihlaseny
    LoginSucces(703, "LoginSucces"),
    UnknownAppError(704, "UnknownAppError"),
    ThrowLoginScreen(705, "ThrowLoginScreen"),
    //primasi uzivatela do stavu cakania na reconnect alebo vymaz
    ThrowReconnectScreen(706, "ThrowReconnectScreen"),
    //chyba pri inicializacii, vsetky premenne su nastavene default
    //napr. vypadnutie siete pred prihlasenim na server
    InitDefaultError(707, "InitDefaultError"),
    //heslo je prazdne
    TempPassIsEmpty(708, "TempPassIsEmpty"),
    //heslo nastavene
    TempPassIs(712, "TempPassIs"),

    //chyba spojenia, odpoj a vyskoc z prostriedka
    NetworkError(709, "NetworkError"),
    //vstupil do cetu nahodu falosny stav
    EnterRoom(710, "EnterRoom"),
    //pripojenie k serveru
    ConnectServer(711, "ConnectServer"),
    //beha v inej aplikacii
    RunFromOtherApp(712, "RunFromOtherApp"),
    //premazana session
    FreeSucces(714, "FreeSucces"),
    //odhlaseny z inej applikacie
    LogoutOtherApp(713, "LogoutOtherApp");

    private int code;
    private String status;

    AppStatus(int code, String status) {
        this.code = code;
        this.status = status;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getStatus() {
        return status;
    }
}
