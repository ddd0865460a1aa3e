/*
 * Holds the mod id, which is used as the logger name and the key category id.
 */
package com.peldalio;

public final class PeldaLioConstants {
    public static final String MOD_ID = "peldalio";

    private PeldaLioConstants() {
    }
}
