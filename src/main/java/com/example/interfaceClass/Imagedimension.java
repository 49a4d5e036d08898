/*
 * A single callback with no arguments and no result.
 */
package com.example.interfaceClass;

public interface Imagedimension {
    public abstract void demension();
}
