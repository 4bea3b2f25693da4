package sk.evlenex.sellevia.users.model;

/**
 * Filter of a search by nick: only the nick is sent.
 */
public class FilterNickSearchRequestData {

    private String nick;

    public void setNick(String nick) {
        this.nick = nick;
    }
}
