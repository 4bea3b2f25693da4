package sk.evlenex.sellevia.common.module;

/**
 * Lets callers reach a BaseHandlerUserPrompts without knowing its concrete class.
 */
public interface HandlerUserPromptsProvider {
    /**
     *Method which returns handler user prompts
     * @return Handler user prompts
     */
    BaseHandlerUserPrompts getHandlerPrompts();
}
