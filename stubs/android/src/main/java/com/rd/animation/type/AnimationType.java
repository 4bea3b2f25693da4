// Stand-in for com.romandanylyk:pageindicatorview (not served): how the selected dot stands out.
package com.rd.animation.type;

public enum AnimationType {
    /** The selected dot differs in colour only. */
    NONE,
    /** The other dots are also drawn smaller. */
    SCALE
}
