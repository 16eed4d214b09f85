/*
 * Station printer kinds, each with a numeric code, a display name from the ZK label resources
 * resolved when the enum is first loaded, and a fiscal flag. The lookups search values() linearly
 * by code or by that translated name and return null on no match. getTipoImpressoraFiscal builds
 * on the code lookup and then drops non-fiscal kinds, of which MATRICIAL is the only one.
 */
package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

public enum TipoImpressora {

	//@formatter:off
    MATRICIAL(0, Labels.getLabel("editarEstacionController.tipoImpressora.matricial"), false), 
    BEMATECH_FISCAL(1, Labels.getLabel("editarEstacionController.tipoImpressora.bematechFiscal"), true),
    BEMATECH_FISCAL_BLINDADA(2, Labels.getLabel("editarEstacionController.tipoImpressora.bematechFiscalBlindada"), true),
    CENTRAL_EMISSAO(3, Labels.getLabel("editarEstacionController.tipoImpressora.centralEmissao"), true),
    DARUMA(4, Labels.getLabel("editarEstacionController.tipoImpressora.darumaFiscal"), true),
    DARUMA_BLINDADA(5, Labels.getLabel("editarEstacionController.tipoImpressora.darumaFiscalBlindada"), true),
	STOCK_CENTRAL(6, Labels.getLabel("editarEstacionController.tipoImpressora.stockCentral"), true), 
	BPE(7, Labels.getLabel("editarEstacionController.tipoImpressora.bpe"), true);
	//@formatter:on

	private final int codigo;
	private final String nome;
	private final boolean isImpressoraFiscal;

	TipoImpressora(int codigo, String nome, boolean isImpressoraFiscal) {
		this.codigo = codigo;
		this.nome = nome;
		this.isImpressoraFiscal = isImpressoraFiscal;
	}

	/**
	 * Boxes the int code; getTipoImpressora compares the result with an int, so the check unboxes
	 * back to a primitive comparison.
	 */
	public Integer getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	public Boolean isImpressoraFiscal() {
		return this.isImpressoraFiscal;
	}

	public static TipoImpressora getTipoImpressora(int value) {
		for (TipoImpressora tipo : TipoImpressora.values()) {
	        if(tipo.getCodigo() == value){ 
	            return tipo;
	        }
	    }
		return null;
	}
	
	/**
	 * Compares with the label text resolved at load, so it only finds names in that same wording;
	 * a null argument gives null.
	 */
	public static TipoImpressora getTipoImpressoraPorNome(String nome) {
		for (TipoImpressora tipo : TipoImpressora.values()) {
	        if(tipo.getNome().equals(nome)){ 
	            return tipo;
	        }
	    }
		return null;
	}
	/**
	 * Returns null both for unknown codes and for MATRICIAL; for example 0 gives null and 7 gives
	 * BPE.
	 */
	public static TipoImpressora getTipoImpressoraFiscal(int value) {
		TipoImpressora tipo = getTipoImpressora(value);
		if(tipo != null && tipo.isImpressoraFiscal()){
			return tipo;
		}
		
		return null;
	}
}
