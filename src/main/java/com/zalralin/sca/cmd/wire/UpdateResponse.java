package com.zalralin.sca.cmd.wire;

import com.zalralin.sca.library.Version;

import lombok.Getter;

/**
 * What the update check URL answers: the latest version.
 */
@Getter
public class UpdateResponse {
    private Version version;
}
