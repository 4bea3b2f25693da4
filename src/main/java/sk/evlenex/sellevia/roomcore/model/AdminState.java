/*
 * Admin roles, each with a numeric id and a label string.
 */
package sk.evlenex.sellevia.roomcore.model;

public enum AdminState {
    Admin(1, "admin"),
    SubAdmin(2, "subAdmin"),
    NoAdmin(3, "NoAdmin");

    private int id;
    private String state;


    private AdminState(int id, String state) {
        this.id = id;
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    /**
     * Linear scan over the constants; an id with no match, such as 0 or 4, falls back to NoAdmin.
     */
    public static AdminState findStatus(int id) {
        for (AdminState tempIs : AdminState.values()) {
            if (tempIs.id == id) {
                return tempIs;
            }
        }

        return AdminState.NoAdmin; // mozno radsej null
    }


}
