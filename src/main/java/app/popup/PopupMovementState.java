/*
 * Mutable value holder pairing a popup sheet state with a height, with equality and hashing over
 * both fields. The mask-taking constructor substitutes default arguments, and the no-argument
 * constructor applies both defaults.
 */
package app.popup;

import app.model.SheetState;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMovementState {

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public PopupMovementState(SheetState state, int height, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            state = SheetState.UNINITIALIZED;
        }
        if ((defaultsMask & 2) != 0) {
            height = 0;
        }
        // The null check runs after the defaults, so a null state passes only when bit 1 of the
        // mask is set.
        if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
        this.state = state;
        this.height = height;
    }

    public PopupMovementState() {
        // Mask 3 sets both bits, giving state UNINITIALIZED and height 0.
        this(null, 0, 3);
    }


    public SheetState state;

    public int height;


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PopupMovementState) {
                PopupMovementState other = (PopupMovementState) o;
                if (Intrinsics.areEqual(this.state, other.state)) {
                    if (this.height == other.height) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        SheetState state1 = this.state;
        // Both fields are public and mutable, so changing either one changes the hash of an
        // instance already stored in a hash-based collection.
        return (state1 != null ? state1.hashCode() : 0) * 31 + this.height;
    }

    @Override
    public String toString() {
        return "PopupMovementState(state=" + this.state + ", height=" + this.height + ")";
    }
}
