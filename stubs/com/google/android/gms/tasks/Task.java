// Stand-in for the Play services Task: an already finished result or failure; listeners run posted on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        if (error == null) post(activity, () -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (error != null) post(activity, () -> listener.onFailure(error));
        return this;
    }

    // Listeners tied to an activity are dropped once it is destroyed.
    private static void post(Activity activity, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) r.run();
        });
    }
}
