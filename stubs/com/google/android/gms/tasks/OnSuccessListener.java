package com.google.android.gms.tasks;

/** Stand-in for Play services OnSuccessListener: called with the result of a task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
