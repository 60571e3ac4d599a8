// Stand-in for the Play services result status: a message (null when there is none).
package com.google.android.gms.common.api;

public class Status {
    public final String message;

    public Status(String message) {
        this.message = message;
    }
}
