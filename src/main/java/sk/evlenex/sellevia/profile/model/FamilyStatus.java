/*
 * Mutable id-and-name pair for one family status option that works wherever IdentifyValue is
 * expected, plus optional remaining text. No equals is defined, so two instances with the same id
 * compare unequal.
 */
package sk.evlenex.sellevia.profile.model;

public class FamilyStatus implements IdentifyValue {
    private String id;
    private String familyStatus;
    private String remainingText;

    /**
     * Leaves remainingText null; use the three-argument constructor when it is needed.
     */
    public FamilyStatus(String id, String familyStatus) {
        this.id = id;
        this.familyStatus = familyStatus;
    }

    public FamilyStatus(String id, String familyStatus, String remainingText) {
        this.id = id;
        this.remainingText = remainingText;
        this.familyStatus = familyStatus;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Reads the same field as getFamilyStatus, so setFamilyStatus also changes what getName
     * returns.
     */
    @Override
    public String getName() {
        return familyStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(String familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getRemainingText() {
        return remainingText;
    }

    public void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
    }

}
