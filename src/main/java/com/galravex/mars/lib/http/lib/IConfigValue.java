/*
 * Configuration contract; Header supplies the token and language values.
 */
package com.galravex.mars.lib.http.lib;

public interface IConfigValue {

    interface Header {

        String token();

        String language();
    }
}
