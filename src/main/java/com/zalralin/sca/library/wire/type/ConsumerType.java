/*
 * Lists the kinds of caller of the analysis; CMD is the only one.
 */
package com.zalralin.sca.library.wire.type;

public enum ConsumerType {
    CMD
}
