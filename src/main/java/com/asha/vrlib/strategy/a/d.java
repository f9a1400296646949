/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.asha.vrlib.strategy.a;

public interface d {
}
