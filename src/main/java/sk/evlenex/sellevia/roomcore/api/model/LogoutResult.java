package sk.evlenex.sellevia.roomcore.api.model;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LogoutResult extends BaseResult {

    Data data;

    public class Data {
        String result;
    }
}
