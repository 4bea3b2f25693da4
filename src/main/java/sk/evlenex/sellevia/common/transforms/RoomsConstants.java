package sk.evlenex.sellevia.common.transforms;

/**
 * Holds room id constants. The private constructor prevents instantiation.
 */
public class RoomsConstants {
    public static final int ROOM_ID_IBA_RP = 3;
    private RoomsConstants() {
    }
}
