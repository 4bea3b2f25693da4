package sk.evlenex.sellevia.users.model;

import java.io.Serializable;

/**
 * Paging of a users request: the offset of the first user and how many to return.
 */
public class Pager implements Serializable {

    private int start;
    private int count;

    public Pager(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
