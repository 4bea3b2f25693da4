package sk.evlenex.sellevia.common.module.location.model;

/**
 * A city suggested for a typed part of its name.
 */
public class Whisper {
    private String name;

    public String getName() {
        return name;
    }
}
