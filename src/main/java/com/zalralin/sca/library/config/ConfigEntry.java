package com.zalralin.sca.library.config;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import lombok.Getter;

/**
 * One manifest attribute the validator checks.
 */
@Getter
public class ConfigEntry {
    private String name;
    private boolean deprecated;
    /**
     * The ID of the pattern the value must match.
     */
    private Optional<String> pattern = Optional.empty();
    private boolean imageCheck;
    private Optional<Dimension> resolution = Optional.empty();
    private Set<String> deprecatedRsgVersions = Collections.emptySet();
    private boolean required;
    private boolean requiredScreensaver;
    private boolean requiredNdk;
}
