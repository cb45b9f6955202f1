/*
 * Declares no fields, so Jackson accepts any JSON object and ignores every key.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTagResult
{
}
