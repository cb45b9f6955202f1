package com.lordara.core.util;

/**
 * The toolkit's string helpers under the core package's name.
 */
public class StringUtil extends com.lordara.cryptox.util.StringUtil {
}
