/*
 * Fills an int array indexed by PaymentStatus ordinal with case numbers 1 to 4 for OK, NOT_FOUND,
 * NO_RESPONSE and OTHER, so code elsewhere can branch on those values.
 */
package app.parking.map2;

import app.model.PaymentStatus;

// Ordinal lookup table for switches over PaymentStatus.
public final class ResponseStatusSwitchMap {
    /**
     * Sized from values(), so every constant has a slot; any constant not set below reads 0.
     */
    public static final int[] $SwitchMap$app$core$model$status$PaymentStatus = new int[PaymentStatus.values().length];

    static {
        $SwitchMap$app$core$model$status$PaymentStatus[PaymentStatus.OK.ordinal()] = 1;
        $SwitchMap$app$core$model$status$PaymentStatus[PaymentStatus.NOT_FOUND.ordinal()] = 2;
        $SwitchMap$app$core$model$status$PaymentStatus[PaymentStatus.NO_RESPONSE.ordinal()] = 3;
        $SwitchMap$app$core$model$status$PaymentStatus[PaymentStatus.OTHER.ordinal()] = 4;
    }
}
