/*
 * Jackson binds JSON keys of the same names into these five text fields and skips any unknown
 * keys.
 */
package com.ixdedor.bcsmartapp.network.json.result.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatCategoryResult {

    public String child_count, depth, node_id, node_name, parent_id;
}
