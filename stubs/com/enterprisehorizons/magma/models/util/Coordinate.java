package com.enterprisehorizons.magma.models.util;

/**
 * Stand-in for the outside library's Coordinate: only the type is used here, as a return type
 * that the lexicons leave null.
 */
public class Coordinate {
}
