package com.lanbemex.ventaboletos.utilerias.singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Logos of the brands (MARCA table), decoded once per brand id and kept for the ticket printing.
 */
public class LogoMarcaSingleton {

	private static LogoMarcaSingleton instance;

	private final Map<Integer, byte[]> logos = new HashMap<Integer, byte[]>();

	private LogoMarcaSingleton() {
	}

	public static synchronized LogoMarcaSingleton getInstance() {
		if (instance == null) {
			instance = new LogoMarcaSingleton();
		}
		return instance;
	}

	/**
	 * Checking and putting are separate locked calls, so two callers may both store a logo for one
	 * id, and the later put wins.
	 */
	public synchronized boolean containsLogoMarca(Integer marcaId) {
		return logos.containsKey(marcaId);
	}

	public synchronized void putLogoMarca(Integer marcaId, byte[] logo) {
		logos.put(marcaId, logo);
	}

	/**
	 * Returns null for an unknown id. The stored array itself is returned.
	 */
	public synchronized byte[] getLogoMarca(Integer marcaId) {
		return logos.get(marcaId);
	}
}
