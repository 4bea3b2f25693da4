package sk.evlenex.sellevia.ads;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;

/**
 * Calculation sizes for ads for specific
 * placement.
 */
public class AdSizePlacement {
    /**
     * RP - top ad size
     **/
    public static final SelleviaAdSize RP_TOP = SelleviaAdSize.LARGE_BANNER;


    /**
     * Size for old users view
     **/
    public static final SelleviaAdSize USERS_OLD = SelleviaAdSize.USERS_OLD;


    /** Profile - top **/
    public static final SelleviaAdSize PROFILE_TOP = SelleviaAdSize.MEDIUM_RECTANGLE;

    /** Profile - bottom **/
    public static final SelleviaAdSize PROFILE_BOTTOM = SelleviaAdSize.MEDIUM_RECTANGLE;



}
