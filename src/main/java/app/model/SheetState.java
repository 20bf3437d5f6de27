/*
 * Names eight sheet lifecycle stages, from uninitialized through loading, showing and sliding to
 * destroyed.
 */
package app.model;

public enum SheetState {
    UNINITIALIZED,
    LOADING,
    LOADED,
    BEFORE_SHOWING,
    SHOWN,
    SLIDING_UP,
    SLIDING_DOWN,
    DESTROYED
}
