package com.zalralin.sca.library.wire;

import com.zalralin.sca.library.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

/**
 * What an analysis returns: the logs, kept in a mutable set, and the package's metadata.
 */
@Getter
@Builder(toBuilder = true)
public class Response {
    private final Set<Log> logs;
    private final Metadata metadata;

    @Value
    public static class Metadata {
        /**
         * Lower-cased manifest attribute name to its value.
         */
        Map<String, String> manifest;

        /**
         * Sorted names of the folders under locale/.
         */
        List<String> locales;
    }
}
