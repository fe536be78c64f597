package com.zalralin.sca.library.config;

import lombok.Getter;

@Getter
public class MessageTable {
    /**
     * The package size limit in MB.
     */
    private int packageSizeLimit;
}
