package com.lordara.inibase.logger;

/**
 * A named logger. A category without a level of its own uses its nearest configured parent's
 * ("a.b" is the parent of "a.b.c"), and the root's in the end. Events are written to the console
 * as "LEVEL name - message".
 */
public class Category {

	/** Set by Logger.setEnryptLogger; the console output keeps the message as it is. */
	protected static boolean encryptedLog = false;

	protected final String name;
	/**
	 * volatile so a level set on one thread is seen when other threads log.
	 */
	protected volatile Level level;

	protected Category(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * @return the level in force for this category
	 */
	public Level getEffectiveLevel() {
		// A null level means the category has none of its own, and its parents decide.
		if (level != null)
			return level;
		return LogManager.getParentLevel(name);
	}

	public boolean isEnabledFor(Level l) {
		Level effective = getEffectiveLevel();
		// With OFF in force nothing is logged; with WARN in force, ERROR passes but INFO does not.
		return effective != Level.OFF && l.isGreaterOrEqual(effective);
	}

	protected void log(Level l, Object message, Throwable t) {
		if (!isEnabledFor(l))
			return;
		StringBuffer sb = new StringBuffer(80);
		// A null message prints as "null".
		sb.append(l).append(' ').append(name).append(" - ").append(message);
		// Always goes to standard output, with any stack trace following the line.
		System.out.println(sb);
		if (t != null)
			t.printStackTrace(System.out);
	}

	public void debug(Object message) {
		log(Level.DEBUG, message, null);
	}

	public void debug(Object message, Throwable t) {
		log(Level.DEBUG, message, t);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void notice(Object message) {
		log(Level.NOTICE, message, null);
	}

	public void notice(Object message, Throwable t) {
		log(Level.NOTICE, message, t);
	}

	public void warn(Object message) {
		log(Level.WARN, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(Level.WARN, message, t);
	}

	public void error(Object message) {
		log(Level.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.ERROR, message, t);
	}

	public void fatal(Object message) {
		log(Level.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(Level.FATAL, message, t);
	}
}
