/*
 * Base for service modules: each subclass passes a relative base path to the constructor, which
 * stores it unchanged for getBaseUrl. Inbox is a nested singleton built the same way, with base
 * path "inbox-service/v1/bolero/", type-based equals, and toString "Inbox".
 */
package com.elrodor.bolero.data.network.request.normal;

public abstract class ServiceModule {

    /**
     * Despite the name, in each module here this is a relative path ending in a slash, not a full
     * URL.
     */
    public final String baseUrl;

    public ServiceModule(String basePathSegment) {
        this.baseUrl = basePathSegment;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public static final class Inbox extends ServiceModule {
        public static final Inbox INSTANCE;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Inbox)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1789346975;
        }

        @Override
        public final String toString() {
            return "Inbox";
        }

        static {
            INSTANCE = new Inbox();
        }

        private Inbox() {
            super("inbox-service/v1".concat("/bolero/"));
        }
    }
}
