/*
 * Checked IOException raised when a file is not a supported image.
 */
package com.zalralin.sca.library.exception;

import java.io.IOException;

public class InvalidImageFormatException extends IOException {
    public InvalidImageFormatException(String message) {
        super(message);
    }
}
