// Stand-in for Play services' GooglePlayServicesNotAvailableException (an AAR).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    private final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
