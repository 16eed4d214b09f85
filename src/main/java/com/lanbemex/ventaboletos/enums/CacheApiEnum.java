/*
 * Maps integer codes to cache targets, each with a display label returned by toString and a
 * relative URI path. getCache turns a code back into its constant by scanning values().
 */
package com.lanbemex.ventaboletos.enums;

public enum CacheApiEnum {
	
	LOCALIDADES 		(1, "Localidades",		"adm/tenant/limparCache/localidades"),
	TRECHOS 			(2, "Trechos",			"adm/tenant/limparCache/embarcada_tramos"),
	OPERADOR 			(3, "Operador",			"adm/tenant/limparCache/embarcada_operadores"),
	USUARIO				(4, "Usuario",			"adm/tenant/limparCache/usuarios"),
	CONSTANTES			(5, "Constantes",		"adm/tenant/limparCache/constantes"),
	CORRIDA				(6, "Corrida",			"adm/tenant/limparCache/corridas"),
	/**
	 * Its label repeats OPERADOR's, so toString cannot tell the two apart. Its path lies outside
	 * adm/tenant/limparCache and holds the literal segments empresa_id and operador_id as written.
	 */
	OPERADOR_ESPECIFICO	(7, "Operador",			"embarcadasync/cache/operador/empresa_id/operador_id"),
	
	;

	private Integer valor;
	private String   descricao;
	private String   uri;

	CacheApiEnum(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	CacheApiEnum(Integer valor, String descricao, String uri) {
		this.valor = valor;
		this.descricao = descricao;
		this.uri = uri;
	}

	public Integer getValor() {
		return valor;
	}

	public String getUri() {
		return uri;
	}

	public String toString() {
		return this.descricao;
	}

	/**
	 * Returns null when no code matches, for example getCache(8). A null argument also gives null,
	 * because Integer.equals(null) is false.
	 */
	public static CacheApiEnum getCache(Integer tValor) {
		for (CacheApiEnum valor : CacheApiEnum.values()) {
			if (valor.getValor().equals(tValor)) {
				return valor;
			}
		}
		return null;
	}

}
