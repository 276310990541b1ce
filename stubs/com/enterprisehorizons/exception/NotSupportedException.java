package com.enterprisehorizons.exception;

/**
 * Stand-in for the outside library's exception for an operation that is not supported.
 */
public class NotSupportedException extends RuntimeException {
}
