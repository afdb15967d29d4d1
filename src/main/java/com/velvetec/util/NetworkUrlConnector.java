/*
 * A UrlConnector for an InvalidLicenseFormatException that opens a URL over a given
 * android.net.Network, or over the default route when none is given.
 */
package com.velvetec.util;

import android.annotation.SuppressLint;
import android.net.Network;

import java.net.URL;
import java.net.URLConnection;

@SuppressLint("StaticFieldLeak")
public final class NetworkUrlConnector extends InvalidLicenseFormatException.UrlConnector {
    private InvalidLicenseFormatException owner2;

    // Opens the connection through the given Network when one is set
    @Override
    protected final URLConnection openConnection(Object socket, URL u)  {
        try {
            // socket must be a Network or null; any other type raises ClassCastException, which is
            // rethrown.
            Network nwSocket = (Network) socket;
            return nwSocket !=null?nwSocket.openConnection(u):u.openConnection();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    protected NetworkUrlConnector(InvalidLicenseFormatException owner) {
         // owner.super() makes owner the enclosing instance of the inner UrlConnector; owner2
         // keeps its own reference to it.
         owner.super();
         owner2=owner;
    }

    /**
     * Lets an IOException from openConnection escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
