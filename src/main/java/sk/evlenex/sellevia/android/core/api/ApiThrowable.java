/*
 * Carries a failure cause together with the parsed response data. When a response is present, the
 * message reads as its code and status; otherwise it falls back to the cause's toString, or to
 * null when there is no cause.
 */
package sk.evlenex.sellevia.android.core.api;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public class ApiThrowable extends Throwable{

    private ResponseData responseData;


    public ApiThrowable(Throwable cause, ResponseData baseResponse) {
        super(cause);
        this.responseData = baseResponse;
    }

    public ResponseData getBaseResponse(){
        return responseData;
    }
    public Throwable getThrowable(){
        return this;
    }

    @Override
    public String getMessage() {
        if(responseData !=null){
            return "Code: " + responseData.code + " . Status: " + responseData.status;
        }
        return super.getMessage();
    }
}
