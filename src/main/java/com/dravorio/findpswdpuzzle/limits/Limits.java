/*
 * Exposes one shared numeric bound as a constant on an interface.
 */
package com.dravorio.findpswdpuzzle.limits;

public interface Limits {
    /**
     * Interface fields are implicitly public static final, so this boxed value cannot be
     * reassigned.
     */
    Integer limit = 100;
}
