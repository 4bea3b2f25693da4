package sk.evlenex.sellevia.verification.helper;

/**
 * Three-way classification of an input: empty, valid or invalid.
 */
public enum InputState {
    Empty,
    Valid,
    Invalid
}
