package com.enterprisehorizons.exception;

/**
 * Stand-in for the outside library's unchecked exception.
 */
public class EHRuntimeException extends RuntimeException {

    public EHRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
