/*
 * Holds one private url field with no accessors, so no other class can read or set it through
 * normal calls.
 */
package com.pridevan.bean;

public class Itembanner {

    private String url;
}
