package net.melvivio.d3o.library;

public interface EngineProvider {

	Engine getEngine();
}
