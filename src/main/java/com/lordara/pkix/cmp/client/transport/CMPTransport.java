/*
 * Abstract base for CMP message transports: subclasses send one PKIMessage and return the reply
 * through process, release connections through close, and share a replaceable context.
 */
package com.lordara.pkix.cmp.client.transport;

import com.lordara.pkix.cmp.PKIMessage;
import com.lordara.pkix.cmp.client.CMPContext;
import com.lordara.pkix.cmp.client.CMPException;

import java.io.IOException;

public abstract class CMPTransport {
	public CMPContext ctx;

	public CMPTransport() {
	}

	public CMPTransport( CMPContext ctx ) {
		this.ctx = ctx;
	}

	public abstract void close() throws IOException;

	public abstract PKIMessage process( PKIMessage message ) throws CMPException;

	public void updateCtx( CMPContext ctx ) {
		this.ctx = ctx;
	}
}
