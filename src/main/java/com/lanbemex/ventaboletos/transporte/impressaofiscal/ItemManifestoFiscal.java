/*
 * JAXB root-element bean for a manifest line; its six strings map by default to elements named
 * after the properties and are returned exactly as set.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One passenger line of the trip manifest, kept as preformatted text.
 */
@XmlRootElement
public class ItemManifestoFiscal {

	/**
	 * Seat is text, so a value like 01 keeps its leading zero, and a string sort would put 10
	 * before 9.
	 */
	private String poltrona;
	private String nomePassageiro;
	private String documento;
	private String origem;
	private String destino;
	/**
	 * The ticket number is a string, so no arithmetic or range check applies to it.
	 */
	private String numBilhete;

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}
}
