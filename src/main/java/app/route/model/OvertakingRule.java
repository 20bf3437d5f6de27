/*
 * Three rules, each carrying an int value of -1, 0 or 1.
 */
package app.route.model;

public enum OvertakingRule {
    KEEP_DEFAULT(-1),
    PROTECTED(0),
    PERMISSIVE(1);

    public int value;

    OvertakingRule(int value) {
        this.value = value;
    }
}
