/*
 * Singleton service module whose base path is "content-service/v1/bolero/". The private
 * constructor leaves INSTANCE as the only instance. equals matches by type and hashCode is a
 * constant. toString gives "Protected", the same text as the Account and Security Protected
 * modules.
 */
package com.elrodor.bolero.data.network.request.normal;

public final class ServiceModule$Content$Protected extends ServiceModule {

    public static final ServiceModule$Content$Protected INSTANCE;

    static {
        INSTANCE = new ServiceModule$Content$Protected();
    }

    private  ServiceModule$Content$Protected() {
        super("content-service/v1".concat("/bolero/"));
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceModule$Content$Protected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2129505038;
    }

    @Override
    public final String toString() {
        return "Protected";
    }

}
