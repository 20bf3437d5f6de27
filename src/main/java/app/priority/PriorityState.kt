package app.priority

/**
 * Priority (emergency vehicle) state of the C-ITS registration: the id of the active priority
 * request, null while there is none.
 */
object PriorityState {
    /**
     * Null means no priority request is active; clear it when the request ends.
     */
    var activeId: String? = null
}
