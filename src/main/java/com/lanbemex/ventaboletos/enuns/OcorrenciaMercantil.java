/*
 * Maps two-digit occurrence codes to constants, each carrying that code and a label. getInstance
 * resolves a code read from text back to its constant.
 */
package com.lanbemex.ventaboletos.enuns;

public enum OcorrenciaMercantil {
	EntNor("01","REMESSA - ENTRADA NORMAL"),
	PedCli("02","BAIXA - PEDIDO DO CLIENTE"),
	ConAba("04",""), 			// Conceder abatimento
	CanAba("05",""),			// Cancelar abatimento
	ProVen("06",""),			// Prorrogação do vencimento
	ConDes("07","CONCEDER DESCONTO DE R$"),
	ProAvi("09", "PROTESTAR SEM MAIS AVISO CONSULTA");

	private String id;

	private String label;

	private OcorrenciaMercantil(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
	
	/**
	 * Scans values() in declaration order with an exact, case-sensitive equals. A code that is
	 * unknown or null returns null instead of throwing.
	 */
	public static OcorrenciaMercantil getInstance(String id) {
		for (OcorrenciaMercantil ocorrencia : values()) {
			if (ocorrencia.getId().equals(id))
				return ocorrencia;
		}
		return null;
	}
	
}
