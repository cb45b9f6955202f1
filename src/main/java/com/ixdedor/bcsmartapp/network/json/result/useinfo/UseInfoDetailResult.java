/*
 * Jackson maps a JSON array into a list of rMapResult rows alongside two text fields.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInfoDetailResult
{
	public List<rMapResult> rMapList;

	public String NextKey;

	public String SeData;

}
