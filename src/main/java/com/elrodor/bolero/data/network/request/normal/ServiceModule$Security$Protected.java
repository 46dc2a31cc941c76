/*
 * Singleton service module whose base path is "securityservice/v1/bolero/". The private
 * constructor leaves INSTANCE as the only instance. equals matches by type and hashCode is a
 * constant. toString gives "Protected", the same text as the Account and Content Protected
 * modules.
 */
package com.elrodor.bolero.data.network.request.normal;

public final class ServiceModule$Security$Protected extends ServiceModule {

    public static final ServiceModule$Security$Protected INSTANCE;

    static {
        INSTANCE = new ServiceModule$Security$Protected();
    }

    private  ServiceModule$Security$Protected() {
        super("securityservice/v1".concat("/bolero/"));
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceModule$Security$Protected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 16323815;
    }

    @Override
    public final String toString() {
        return "Protected";
    }

}
