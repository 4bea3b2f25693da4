/*
 * Mutable id-and-name pair for one relationship option that works wherever IdentifyValue is
 * expected, plus optional remaining text. No equals is defined, so two instances with the same id
 * compare unequal.
 */
package sk.evlenex.sellevia.profile.model;

public class Relationship implements IdentifyValue {
    private String id;
    private String relationship;
    private String remainingText;

    /**
     * Leaves remainingText null; use the three-argument constructor when it is needed.
     */
    public Relationship(String id, String relationship) {
        this.id = id;
        this.relationship = relationship;
    }

    public Relationship(String id, String relationship, String remainingText) {
        this.id = id;
        this.remainingText = remainingText;
        this.relationship = relationship;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Reads the same field as getRelationship, so setRelationship also changes what getName
     * returns.
     */
    @Override
    public String getName() {
        return relationship;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getRemainingText() {
        return remainingText;
    }

    public void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
    }

}
