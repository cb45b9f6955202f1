package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of the approvals' summary list (MyIxdeDorAuth.summaryList); the screens read none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyIxdeDorAuthSummaryList {
}
