package net.melvivio.droidx3.engine;

/**
 * One finding of a rooting check, or an error when its type is negative.
 */
public class RootingResult {
	private int type;
	private String path;
	private String description;
	private String detailDescription;

	/**
	 * ValueDecoder treats a first result with a type below -1 as a failure and may rerun the
	 * check; -1 does not count.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	// string helpers: hand back their input
	public static String decode(String value) {
		return value;
	}

	public static String decodeString(String value) {
		return value;
	}
}
