/*
 * Lists the statuses for whether a record has been sent, each with a display description. The
 * constant name itself serves as the id, both when quoting a selection and when looking a status
 * up.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import java.util.List;

public enum EStatusKondutoEnvio {
	ENVIADO("Enviado"), 
	PENDENTE("Pendente"), 
	ENVIADO_POSTERIOR("Enviado Posterior");

	private String descricao;

	private EStatusKondutoEnvio(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static String getDescricaoTodos(List<EStatusKondutoEnvio> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKondutoEnvio eStatusKondutoEnvio : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append(eStatusKondutoEnvio.getDescricao());
		}
		return str.toString();
	}
	
	/**
	 * Uses the constant name as the code, so [ENVIADO, ENVIADO_POSTERIOR] gives "'ENVIADO',
	 * 'ENVIADO_POSTERIOR'". An empty list gives "".
	 */
	public static String getIdTodos(List<EStatusKondutoEnvio> list) {
		StringBuilder str = new StringBuilder();
		
		for (EStatusKondutoEnvio eStatusKondutoEnvio : list) {
			if(str.length() > 0)
				str.append(", ");
			
			str.append("'").append(eStatusKondutoEnvio.toString()).append("'");
		}
		return str.toString();
	}
	
	/**
	 * Needs the exact constant name. An unknown name throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static EStatusKondutoEnvio getStatusKondutoPorId(String id) {
		return EStatusKondutoEnvio.valueOf(id);
	}
}
