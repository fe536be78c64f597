package com.zalralin.sca.library.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalralin.sca.library.Log;

import java.util.List;

import lombok.Getter;

/**
 * What the config says of one inspector: its severity, category, message template and cert
 * requirements, and whether its logs are public.
 */
@Getter
public class InspectorConfig {
    private Log.Severity severity;
    private Log.Category category;
    private String message;
    private List<String> certRequirements;
    @JsonProperty("public")
    private boolean isPublic;
}
