package com.lordara.pki.util;

/**
 * The toolkit's Base64 coder under the pki package's name.
 */
public class Base64Util extends com.lordara.cryptox.util.Base64Util {
}
