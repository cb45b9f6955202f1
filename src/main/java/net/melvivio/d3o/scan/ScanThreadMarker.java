package net.melvivio.d3o.scan;

/**
 * Marks the public constructor of ScanThread.
 */
public final class ScanThreadMarker {
	/**
	 * The only constructor is private and nothing here creates an instance, so null is the only
	 * value of this type.
	 */
	private ScanThreadMarker() {
	}
}
