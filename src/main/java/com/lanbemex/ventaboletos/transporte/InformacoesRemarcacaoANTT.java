/*
 * Carries two BigDecimal amounts and three Boolean flags as a JAXB root element, with one getter
 * and setter per field and no logic tying them together.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB builds instances through the implicit no-argument constructor and maps the getter/setter
 * pairs, so each exposed field needs both.
 */
@XmlRootElement
public class InformacoesRemarcacaoANTT {
	private BigDecimal porcCambio;
	private BigDecimal multa;
	/**
	 * The flags are wrapper Booleans, so each may be null as well as true or false, and unboxing a
	 * null one throws.
	 */
	private Boolean indCobrancaTransferencia;
	private Boolean indDevolucaoTransferencia;
	private Boolean indMultaTransferencia;
	
	
	
	public BigDecimal getPorcCambio() {
		return porcCambio;
	}
	public void setPorcCambio(BigDecimal porcCambio) {
		this.porcCambio = porcCambio;
	}
	public BigDecimal getMulta() {
		return multa;
	}
	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}
	public Boolean getIndCobrancaTransferencia() {
		return indCobrancaTransferencia;
	}
	public void setIndCobrancaTransferencia(Boolean indCobrancaTransferencia) {
		this.indCobrancaTransferencia = indCobrancaTransferencia;
	}
	public Boolean getIndDevolucaoTransferencia() {
		return indDevolucaoTransferencia;
	}
	public void setIndDevolucaoTransferencia(Boolean indDevolucaoTransferencia) {
		this.indDevolucaoTransferencia = indDevolucaoTransferencia;
	}
	public Boolean getIndMultaTransferencia() {
		return indMultaTransferencia;
	}
	public void setIndMultaTransferencia(Boolean indMultaTransferencia) {
		this.indMultaTransferencia = indMultaTransferencia;
	}
	
	
	
}
