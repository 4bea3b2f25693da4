/*
 * Enumerates server status codes, each paired with a status string and grouped by hundreds: 9xx
 * general, 1xx connection, 2xx room, 3xx users, 4xx messages and spam, 5xx user reports, plus 999
 * for an unsupported API. findStatus maps a numeric code back to its constant.
 */
package sk.evlenex.sellevia.roomcore.network;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public enum WebSocketStatus implements StatusInterface {
// --- common ----
    OK(901,"OK"),
    Undefined(902,"Undefined"),
    NetworkError(903,"NetworkError"),
// --- Connection ---    
    InvalidParams(101,"InvalidParams"),
    UrlExpired(102,"UrlExpired"),
    /**
     * The status string differs from the constant name here, and likewise for InvalidIdRoom and
     * GetMessageFailed.
     */
    UrlInvalid(103,"InvalidConnection"),
    PingFailed(104,"PingFailed"),
// --- Room ---
    GetRoomFailed(201,"GetRoomFailed"),
    InvalidIdRoom(202,"InvalidRoomID"),
    CanNotEnterRoom(203,"CanNotEnterRoom"),
    EnterRoomFailed(204,"EnterRoomFailed"),
    GetFavoriteRoomFailed(211,"GetFavoriteRoomFailed"),
    SetFavoriteRoomFailed(212,"SetFavoriteRoomFailed"),    
// --- users --
    NotInRoom(301,"NotInRoom"),
    GetUserListFailed(302,"GetUserListFailed"),
// --- messages nx->n ---
    SendMessageFailed(402, "SendMessageFailed"),
    NotLoggedRecipient(403, "NotLoggedRecipient"),
    ReportMessageFailed(410, "ReportMessageFailed"),
    ReportMessageInvalidData(411, "ReportMessageInvalidData"),
// --- message spam ---
    SpamMessage(421,"SpamMessage"),
    SpamSimilarText(422, "SpamSimilarText"),
    SpamTimeLastSend(423, "SpamTimeLastSend"),
    SpamEmptyMessage(424, "SpamEmptyMessage"),
    OnlyGuest(430, "OnlyGuest"),
    NoOriginalMessage(431,"NoOriginalMessage"),
    GetMessageFailed(499,"GetMessagesFailed"),
// --- report user : nx -> n---
    ReportUserFailed(510,"ReportUserFailed"),
    ReportUserFailedInvalid(511,"ReportUserFailedInvalid"),

    ApiIsNotSupported(999,"ApiIsNotSupported");

    private int code;
    private String status;

    WebSocketStatus(int code, String status) {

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

    /**
     * A linear scan over values(); every code is unique, so the first match is the only one. An
     * unknown code falls back to Undefined: for example, 500 returns Undefined while 423 returns
     * SpamTimeLastSend.
     */
    public static WebSocketStatus findStatus(int code){
        for (WebSocketStatus socketStatus: WebSocketStatus.values()){
            if(socketStatus.getCode()== code) {
                return socketStatus;
            }
        }
        return Undefined;
    }

}
