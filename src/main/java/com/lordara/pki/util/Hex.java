package com.lordara.pki.util;

/**
 * The toolkit's hex helpers under the pki package's name.
 */
public class Hex extends com.lordara.cryptox.util.Hex {
}
