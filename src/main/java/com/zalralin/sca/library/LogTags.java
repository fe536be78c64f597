package com.zalralin.sca.library;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

public final class LogTags {
    /**
     * Tags the logs about the manifest's image attributes.
     */
    public static final SortedSet<String> IMAGE_ATTRIBUTE =
            Collections.unmodifiableSortedSet(new TreeSet<>(Collections.singleton("image_attribute")));

    private LogTags() {
    }
}
