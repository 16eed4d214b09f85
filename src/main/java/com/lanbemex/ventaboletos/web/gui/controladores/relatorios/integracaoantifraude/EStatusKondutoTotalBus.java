/*
 * Lists the internal approval statuses, each with a short id and a description. The helpers turn a
 * selection into quoted ids or joined descriptions and map an id back to its constant.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import java.util.List;

public enum EStatusKondutoTotalBus {
	/**
	 * Ids are short letter codes, and the code is the id, not the constant name.
	 */
	PENDENTE("P", "Pendente"), 
	APROVADO("A", "Aprovado"), 
	NEGADO("N", "Negado"),
	STATUS_NEGADO_CARTAO("NC", "Cartao não Aprovado");

	private String id;
	private String descricao;

	private EStatusKondutoTotalBus(String id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public String getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Exact match on the short id, so "p" or "PENDENTE" are not found. A miss or null id throws
	 * IllegalArgumentException.
	 */
	public static EStatusKondutoTotalBus getStatusKondutoPorId(String id) {
		for (EStatusKondutoTotalBus status : EStatusKondutoTotalBus.values()) {
			if (status.getId().equals(id)) {
				return status;
			}
		}

		throw new IllegalArgumentException("Status Konduto totalBus não encontrado.");
	}

	public static String getDescricaoTodos(List<EStatusKondutoTotalBus> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKondutoTotalBus eStatusKondutoTotalBus : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append(eStatusKondutoTotalBus.getDescricao());
		}
		return str.toString();
	}
	
	/**
	 * For example, [PENDENTE, NEGADO] gives "'P', 'N'", and an empty selection gives "".
	 */
	public static String getIdTodos(List<EStatusKondutoTotalBus> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKondutoTotalBus eStatusKondutoTotalBus : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append("'").append(eStatusKondutoTotalBus.getId()).append("'");
		}
		return str.toString();
	}
}
