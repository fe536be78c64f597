package com.zalralin.sca.library.util;

import java.net.URL;
import java.util.Optional;

public final class Resources {
    private Resources() {
    }

    /**
     * Gets the class path URL of a resource; a missing one throws IllegalArgumentException.
     */
    public static URL getResource(String name) {
        return Optional.ofNullable(Resources.class.getClassLoader().getResource(name))
                .orElseThrow(() -> new IllegalArgumentException("Resource not found: " + name));
    }
}
