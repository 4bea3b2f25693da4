package sk.evlenex.sellevia.common;

/**
 * Lets a fragment handle back presses before its activity does.
 */
public interface IBaseFragment {

    /**
     * @return true if event should not passed down to activity
     */
    public boolean onBackPressed();
    public boolean onFragmentSwitched();
}
