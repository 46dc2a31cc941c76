/*
 * A CookieManager switched to CookiePolicy.ACCEPT_ALL, so it stores cookies from any host rather
 * than only from the origin server.
 */
package com.elrodor.bolero.data.network.cookie;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class BoleroCookieManager extends CookieManager {

    public BoleroCookieManager() {
        super();
        this.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

}
