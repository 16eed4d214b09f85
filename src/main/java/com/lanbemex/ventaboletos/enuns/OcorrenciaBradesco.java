/*
 * Maps two-digit Bradesco return occurrence codes to descriptive labels. Lookup is by the code
 * string, and the entry names are not used for matching.
 */
package com.lanbemex.ventaboletos.enuns;

public enum OcorrenciaBradesco {
	
	EntConf("02", "Entrada confirmada"),
	EntReje("03", "Entrada Rejeitada"),
	Liquida("06", ""),
	BaixAut("09", "Baixado Automaticamente via Arquivo"),
	BaixBan("10", "Baixado pelo Banco"),
	LiquC_B("15", ""),
	CEPIrre("24", "Entrada Rejeitada por CEP irregular"),
	BaixRej("27", "Baixa Rejeitada"),
	DebTari("28", "DÃ©bito de Tarifas/Custas"),
	OcorPag("29", "OcorrÃªncia do Pagador"),
	AltDado("30", "AlteraÃ§Ã£o de Outros Dados Rejeitados"),
	InstRej("32", "InstruÃ§Ã£o Rejeitada"),
	DesDedA("35", "Desagendamento do DÃ©bito AutomÃ¡tico");
	
	private String id;
	private String label;

	private OcorrenciaBradesco(String id, String label) {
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
	 * The match is an exact string comparison, so "06" returns Liquida while "6", " 06" or null
	 * returns null. Callers must pass the zero-padded two-character code as read from the return
	 * file.
	 */
	public static OcorrenciaBradesco getInstance(String id) {
		for (OcorrenciaBradesco o : values()) {
			if (o.getId().equals(id)) {
				return o;
			}
		}
		return null;
	}

}
