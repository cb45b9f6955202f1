package com.lordara.core.ocsp.net;

import java.io.IOException;

/**
 * The server closed a used connection; HttpOCSPClient reconnects and sends the request again.
 */
public class ConnectionClosedException extends IOException
{
}
