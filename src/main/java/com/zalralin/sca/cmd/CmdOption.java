/*
 * Gives each command-line option a one-letter short name and a long name, both read through Lombok
 * getters.
 */
package com.zalralin.sca.cmd;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The command-line options, by short and long name.
 */
@Getter
@RequiredArgsConstructor
enum CmdOption {
    HELP("h", "help"),
    VERSION("v", "version"),
    EXIT("e", "exit"),
    SEVERITY("s", "severity"),
    FILTER_CATEGORIES("c", "categories"),
    OUTPUT("o", "output"),
    FORMAT("f", "format");

    private final String shortName;
    private final String longName;
}
