/*
 * Holds a benefit code, name and description, plus one shared string computed once when the class
 * is initialized.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.RandomSource3;

public class SmartBenefitResult {
	
	public static final String EMPTY_VALUE;

    public String benefitCode;

    public String benefitName;

    public String benefitDescription;

    static {
        // The constant part has the form (A|B)&(~A|~B), which equals A^B; the key below uses the
        // same form and comes out as seed ^ mask.
        int mask = RandomSource.value() ^ (0x631ce3f6 | 0x9bc2613d) & (~1662837750 | ~-1681759939);
        int seed = RandomSource3.value();
        EMPTY_VALUE = ReflectHelper.decode("", (short) ((seed | mask) & (~seed | ~mask)));
    }
}
