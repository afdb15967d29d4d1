/*
 * Declares an empty abstract class that adds no fields or behavior.
 */
package com.velvetec.location;

public abstract class GeoEventBaseG {}
