package sk.evlenex.sellevia.roomcore.model;

/**
 * A socket reply whose result is a number: {id, error, result, data}. Error 0 is success; data,
 * when an error carries one, holds the error text and its payload.
 */
public class BaseReply {

    private int id;
    private int error;
    private int result;
    private Data data;

    public int getError() {
        return error;
    }

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String err;
        private Object payload;

        public String getErr() {
            return err;
        }

        public Object getPayload() {
            return payload;
        }
    }
}
