package net.melvivio.d3o.scan;

/**
 * Marks the public constructor of RootScanThread.
 */
public final class ScanThreadTag {
	/**
	 * The only constructor is private and nothing here creates an instance, so null is the only
	 * value of this type.
	 */
	private ScanThreadTag() {
	}
}
