/*
 * A single method with no arguments that returns the value as text, so a lambda can serve as a
 * collector.
 */
package com.zenvitec.buzzcore.utils.params;

/** Supplies the value of the parameter named by its class's @Key. */
public interface Collector {
    String collect();
}
