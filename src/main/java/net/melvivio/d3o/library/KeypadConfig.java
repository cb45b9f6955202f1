package net.melvivio.d3o.library;

import android.os.Binder;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

/**
 * The binder the library service hands to its manager: it gives the service itself.
 */
public class KeypadConfig extends Binder implements EngineProvider {
	public final DroidXLibraryService service;

	public KeypadConfig(DroidXLibraryService service) {
		this.service = service;
	}

	@Override
	public LibraryService getEngine() {
		// The manager gets the service object directly, so it must run in the same process.
		return service;
	}
}
