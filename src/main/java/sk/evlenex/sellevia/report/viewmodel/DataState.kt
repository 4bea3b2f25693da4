package sk.evlenex.sellevia.report.viewmodel

/**
 * Represents the current state of loading operations.
 */
enum class DataState {
    /**
     * Declaration order fixes ordinals, so reordering changes any ordinal-based comparison.
     */
    INITIAL,

    LOADING,

    WAITING,

    PAGING,

    SUCCESS,

    ERROR
}
