/*
 * Holds each section of the config as a plain field with a getter, bound by name from JSON. The
 * pattern section is also offered as string predicates.
 */
package com.zalralin.sca.library.config;

import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.Version;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * The sections of the JSON config, as Config reads them.
 */
@Getter
public class ConfigData {
    private Version version;
    private Set<ValidationRule> rules;
    private Map<Config.InspectorId, InspectorConfig> inspectors;
    private Map<Log.Category, String> messages;
    private Set<ConfigEntry> filters;
    private ConfigSection sectionConfig;
    private Map<String, Pattern> patterns;
    private Set<String> names;
    private Map<Config.WhitelistingRuleId, WhitelistingRule> whitelistingRules;
    private Set<TitleRule> titleRules;
    private MessageTable messageTable;

    /**
     * Each pattern's whole-match predicate, by pattern ID.
     */
    public Map<String, Predicate<String>> getPredicates() {
        // Builds a new map on each call. asMatchPredicate needs the whole input to match, so a
        // pattern \d+ accepts 12 but rejects 12a.
        return patterns.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().asMatchPredicate()));
    }
}
