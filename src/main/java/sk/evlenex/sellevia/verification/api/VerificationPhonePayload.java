/*
 * Gson-mapped holder for four string fields: title, desc, phone and closeWarn. Each is bound to
 * the JSON key of the same name.
 */
package sk.evlenex.sellevia.verification.api;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class VerificationPhonePayload {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("phone")
    public String phone;
    @SerializedName("closeWarn")
    public String closeWarn;
}
