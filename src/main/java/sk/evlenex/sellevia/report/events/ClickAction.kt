package sk.evlenex.sellevia.report.events

// Generic click action
class ClickAction(val onAction: () -> Unit)
