package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * Row of the ARTESP free-pass report: the AGER free-pass row and the BP-e key.
 */
public class RelatorioGratuidadeARTESPBean extends RelatorioGratuidadeAGERBean {

	/**
	 * Adds only the BP-e key to the inherited AGER free-pass row.
	 */
	private String chaveBPE;

	public String getChaveBPE() {
		return chaveBPE;
	}

	public void setChaveBPE(String chaveBPE) {
		this.chaveBPE = chaveBPE;
	}
}
