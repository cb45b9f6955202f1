/*
 * Exposes a LibraryService engine to callers through a single accessor.
 */
package net.melvivio.d3o.library;

public interface EngineProvider {

	LibraryService getEngine();
}
