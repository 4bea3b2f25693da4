package sk.evlenex.sellevia.common;

/**
 * Reports how many data items exist, leaving out header and footer views.
 */
public interface IExtendedListAdapter {

    /**
     * Function allow any kind of Adapter inside recyclerview
     * to return actual count of data without top and bot views.
     *
     * @return Count of adapter data
     */
    public int getAdapterDataCount();
}
