/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.belnorex.apps.ahlquran.model;

public class Placeholder {
}
