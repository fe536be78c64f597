package com.zalralin.sca.library;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * A dotted version number such as 1.2.3; read and written by Jackson as its string.
 */
@EqualsAndHashCode
@RequiredArgsConstructor
public final class Version {
    private final List<Integer> numbers;

    /**
     * Parses a dotted version; anything else throws NumberFormatException.
     */
    @JsonCreator
    public static Version of(@NonNull String text) {
        return new Version(Stream.of(text.trim().split("\\.", -1))
                .map(Integer::parseUnsignedInt)
                .collect(Collectors.toUnmodifiableList()));
    }

    /**
     * Compares number by number; a missing number counts as 0, so 1.2 equals 1.2.0.
     */
    public boolean newerThan(@NonNull Version other) {
        for (int i = 0; i < Math.max(numbers.size(), other.numbers.size()); i++) {
            int difference = number(i) - other.number(i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    private int number(int index) {
        return index < numbers.size() ? numbers.get(index) : 0;
    }

    @JsonValue
    @Override
    public String toString() {
        return numbers.stream().map(String::valueOf).collect(Collectors.joining("."));
    }
}
