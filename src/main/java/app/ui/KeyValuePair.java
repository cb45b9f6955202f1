/*
 * Holds a key and a value string, both starting empty. Every getter and setter goes through
 * routeAccess. The case selected by the id reads or writes one of the two fields and returns the
 * string read, or null after a write.
 */
package app.ui;

public class KeyValuePair {
	
	public String key = "", value = "";
	
	private Object routeAccess(int id, Object... args) {
		String result = null;
		// The write cases cast args[0] to String, so a setter's argument must be a String or null.
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1:
				result = value;
				break;
			case 2:
				result = key;
				break;
			case 3:
				value = (String) args[0];
				break;
			case 4:
				key = (String) args[0];
				break;
			default:
				return null;
		}
		// A write leaves result null, so only the read cases return a field.
		return result;
	}
	
	public Object dispatch(int id, Object... args) {
		return routeAccess(id, args);
	}
	
	public String getValue() {
		return (String) routeAccess(456413);
	}
	
	public void setValue(String value) {
		routeAccess(476259, value);
	}
	
	public String getKey() {
		return (String) routeAccess(24807);
	}
	
	public void setKey(String key) {
		routeAccess(272859, key);
	}
	
}
