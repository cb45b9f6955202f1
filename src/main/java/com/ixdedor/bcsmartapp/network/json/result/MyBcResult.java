package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of the member's card inquiry, kept in the session as its last result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBcResult {
}
