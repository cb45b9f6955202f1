package com.lordara.pki.pkcs12;

import java.util.Date;

/**
 * An entry of a key store, with the date it was made.
 */
public abstract class KeyStoreEntry {

	public Date date;

	public abstract Date getCreationDate();
}
