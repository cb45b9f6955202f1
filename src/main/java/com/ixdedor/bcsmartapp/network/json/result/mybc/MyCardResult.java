/*
 * Jackson target for a JSON object with six text keys; renaming a field changes which key it
 * reads, and unknown keys are ignored.
 */
package com.ixdedor.bcsmartapp.network.json.result.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyCardResult {
    public String code;
    public String index;
    public String img;
    public String name;
    public String bankNo;
    public String bankName;
}
