/*
 * Jackson binds a JSON object into these twelve text fields by key name, ignoring unrecognized
 * keys and leaving absent ones null.
 */
package com.ixdedor.bcsmartapp.network.json.result.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatHistoryResult {

    public String rnum, talk_id, cdate, custom_read_flag, ext, msg, node_id, status,
            not_read_count, talk_flag, title, type;

}
