/*
 * Maps a numeric status code to the first RestStatusVerification constant whose code equals it,
 * and returns Undefined when no constant matches.
 */
package sk.evlenex.sellevia.verification.api.utils;

import sk.evlenex.sellevia.verification.api.RestStatusVerification;

public class VerificationStatusUtil {

    public static RestStatusVerification getStatusByCode(int code){

        for(RestStatusVerification status : RestStatusVerification.values()){
            if(status.getCode() == code){
                return status;
            }
        }
        return RestStatusVerification.Undefined;
    }
}
