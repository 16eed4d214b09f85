/*
 * Lists the anti-fraud statuses a user can filter by; each has a code equal to its constant name
 * and a Portuguese description. The static helpers join a selection into display text or into a
 * quoted code list for the report, and look a status up by its code.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import java.util.List;

public enum EStatusKonduto {
	PENDING("PENDING", "Pendente"), 
	APPROVED("APPROVED", "Aprovado"), 
	DECLINED("DECLINED", "Negado"), 
	FRAUD("FRAUD", "Fraude"),
	NOT_AUTHORIZED("NOT_AUTHORIZED", "Não autorizado"),
	NOT_ANALYZED("NOT_ANALYZED", "Não analisado"),
	CANCELED("CANCELED", "Cancelado");

	private String codigo;
	private String descricao;

	private EStatusKonduto(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Joins descriptions with ", "; for example, [APPROVED, FRAUD] gives "Aprovado, Fraude". An
	 * empty list gives "".
	 */
	public static String getDescricaoTodos(List<EStatusKonduto> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKonduto eStatusKonduto : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append(eStatusKonduto.getDescricao());
		}
		return str.toString();
	}
	
	/**
	 * Quotes each code for use as a report filter: [APPROVED, FRAUD] gives "'APPROVED', 'FRAUD'",
	 * and an empty list gives "".
	 */
	public static String getIdTodos(List<EStatusKonduto> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKonduto eStatusKonduto : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append("'").append(eStatusKonduto.getCodigo()).append("'");
		}
		return str.toString();
	}

	/**
	 * The match is exact and case-sensitive. An unknown or null id falls through the loop and
	 * throws IllegalArgumentException.
	 */
	public static EStatusKonduto getStatusKondutoPorId(String id) {
		for (EStatusKonduto status : EStatusKonduto.values()) {
			if (status.getCodigo().equals(id)) {
				return status;
			}
		}

		throw new IllegalArgumentException("Status Konduto não encontrado.");
	}
}
