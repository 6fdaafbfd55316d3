/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.pridevan.bean;

public class ItemSection {
}
