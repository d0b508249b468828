/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package com.belnorex.apps.ahlquran.Utils;

public interface EmptyMarker {
}
