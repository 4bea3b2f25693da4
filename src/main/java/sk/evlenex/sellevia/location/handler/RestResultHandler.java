/*
 * Resolves a status code to a RestStatusValidation constant; both getters ignore everything but
 * getCode.
 */
package sk.evlenex.sellevia.location.handler;

public class RestResultHandler {
    public RestResultHandler(){}

    public RestStatusValidation getStatus(Statusable restResult){
        return findStatus(restResult.getCode());
    }

    public RestStatusValidation getStatusWithOutHash(Statusable restResult){
        return findStatus(restResult.getCode());
    }

    /**
     * Returns the first constant in declaration order with that code, else Undefined; for example
     * 601 yields VersionImplemented.
     */
    public RestStatusValidation findStatus(int code){
        for(RestStatusValidation restStatus : RestStatusValidation.values()){
            if(restStatus.getCode() == code)
                return restStatus;
        }
        return RestStatusValidation.Undefined;
    }
}
