/*
 * Singleton service module whose base path is "account-service/v1/bolero/". The private
 * constructor leaves INSTANCE as the only instance. equals matches by type and hashCode is a
 * constant. toString gives "Protected", the same text as the Content and Security Protected
 * modules.
 */
package com.elrodor.bolero.data.network.request.normal;

public final class ServiceModule$Account$Protected extends ServiceModule {

    public static final ServiceModule$Account$Protected INSTANCE;

    static {
        INSTANCE = new ServiceModule$Account$Protected();
    }

    private  ServiceModule$Account$Protected() {
        super("account-service/v1".concat("/bolero/"));
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceModule$Account$Protected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -279570010;
    }

    @Override
    public final String toString() {
        return "Protected";
    }

}
