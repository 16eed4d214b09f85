/*
 * SAP integration states with display texts; list exposes all constants, and
 * getStatusIntegracaoSap maps a stored number to a constant by its declaration position.
 */
package com.lanbemex.ventaboletos.enums;

import java.util.Arrays;
import java.util.List;

public enum StatusIntegracaoSap {

	INTEGRADO("Integrado"),
	NAO_ENVIADO("Nao Enviado"),
	PENDENTE("Pendente"),
	RECUSADO("Recusado SAP");

	private String descricao;

	StatusIntegracaoSap(String descricao){

		this.descricao = descricao;
	}

	public String toString() {

		return descricao;
	}

	public static List<StatusIntegracaoSap> list() {

		return Arrays.asList(StatusIntegracaoSap.values());
	}

	public static StatusIntegracaoSap getStatusIntegracaoSap(Integer tValor) {

		for (StatusIntegracaoSap valor : StatusIntegracaoSap.values()) {
			// Matching on ordinal means 0 is INTEGRADO and 3 is RECUSADO, so reordering constants
			// changes stored meanings; a null argument throws NullPointerException.
			if (tValor.equals(valor.ordinal())) {
				return valor;
			}
		}

		return null;
	}
}
