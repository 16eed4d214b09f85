package com.lanbemex.ventaboletos.web.utilerias.api;

/**
 * Metodo HTTP con que ApiCallRunnable envia la requisicion.
 */
public enum ETipoEnvio {
	/**
	 * CacheOperadorEmbarcada passes POST to ApiCallRunnable.
	 */
	GET, POST;
}
