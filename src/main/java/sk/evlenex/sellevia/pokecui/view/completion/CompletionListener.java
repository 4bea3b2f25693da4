package sk.evlenex.sellevia.pokecui.view.completion;

/**
 * Receives completion updates as a percent and a speed to animate the change.
 */
public interface CompletionListener {
  // Notifies a change in completion
  void completionChanged(int currentPercent, int animationSpeed);
}
