/*
 * Empty class that gives the config's section entry a type.
 */
package com.zalralin.sca.library.config;

public class ConfigSection {
}
