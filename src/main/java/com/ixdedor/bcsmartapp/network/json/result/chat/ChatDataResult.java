/*
 * Jackson fills these nine text fields from same-named JSON keys; extra keys are ignored and
 * absent ones stay null.
 */
package com.ixdedor.bcsmartapp.network.json.result.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatDataResult {

    public String cdate, ext, filename, flag, msg, sender, seq, talk_id, type;
}
