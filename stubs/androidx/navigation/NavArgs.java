package androidx.navigation;

/** Stand-in for AndroidX NavArgs: marks the typed arguments of a destination. */
public interface NavArgs {
}
