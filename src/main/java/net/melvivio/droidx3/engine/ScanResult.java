package net.melvivio.droidx3.engine;

import java.io.Serializable;

/**
 * One finding of a malware scan (an app or a file), or an error when its type is negative.
 */
public class ScanResult implements Serializable {
	/**
	 * Stored instances can only be read back while this value stays the same.
	 */
	private static final long serialVersionUID = 1L;

	// 0: installed app, 1: file, negative: error code
	private int type;
	// 0: clean, 1: malware, 2: potentially unwanted
	private int resultCode;
	private String packageName;
	/**
	 * GlobalValues keys its malware store by this path, so results with the same path replace each
	 * other.
	 */
	private String targetPath;
	private String description;
	private String description2;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}
}
