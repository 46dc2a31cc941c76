/*
 * Singleton service module whose base path is "securityservice/v1/open/", without the "/bolero/"
 * segment that the Protected modules append. The private constructor keeps INSTANCE the only
 * instance. equals matches by type, hashCode is constant, and toString gives "Open".
 */
package com.elrodor.bolero.data.network.request.normal;

public final class ServiceModule$Security$Open extends ServiceModule {

    public static final ServiceModule$Security$Open INSTANCE;

    static {
        INSTANCE = new ServiceModule$Security$Open();
    }

    private  ServiceModule$Security$Open() {
        super("securityservice/v1/open/");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceModule$Security$Open)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1566367089;
    }

    @Override
    public final String toString() {
        return "Open";
    }
}
