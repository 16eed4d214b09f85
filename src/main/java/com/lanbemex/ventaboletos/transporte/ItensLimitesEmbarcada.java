/*
 * JAXB root-element record of seven Long values: idLimiteEmbarcada plus the limite and aviso
 * fields for Bilhete, Div and Dias. JAXB builds instances through the public no-argument
 * constructor and fills them through the setters, since it maps each getter/setter pair as an
 * element. Code that already holds every value can use the seven-argument constructor instead,
 * passing the values in field order.
 */
package com.lanbemex.ventaboletos.transporte;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensLimitesEmbarcada {
	
	/**
	 * These are boxed Long rather than long, so any field can be null. JAXB leaves a null field
	 * out of the XML rather than writing a zero.
	 */
	private Long idLimiteEmbarcada;
	private Long limiteBilhete;
	private Long limiteDiv;
	private Long limiteDias;
	private Long avisoBilhete;
	private Long avisoDiv;
	private Long avisoDias;
	
	public ItensLimitesEmbarcada() {
	}
	
	public ItensLimitesEmbarcada(Long idLimiteEmbarcada, Long limiteBilhete, Long limiteDiv, Long limiteDias,
			Long avisoBilhete, Long avisoDiv, Long avisoDias) {
		this.idLimiteEmbarcada = idLimiteEmbarcada;
		this.limiteBilhete = limiteBilhete;
		this.limiteDiv = limiteDiv;
		this.limiteDias = limiteDias;
		this.avisoBilhete = avisoBilhete;
		this.avisoDiv = avisoDiv;
		this.avisoDias = avisoDias;
	}
	public Long getIdLimiteEmbarcada() {
		return idLimiteEmbarcada;
	}
	public void setIdLimiteEmbarcada(Long idLimiteEmbarcada) {
		this.idLimiteEmbarcada = idLimiteEmbarcada;
	}
	public Long getLimiteBilhete() {
		return limiteBilhete;
	}
	public void setLimiteBilhete(Long limiteBilhete) {
		this.limiteBilhete = limiteBilhete;
	}
	public Long getLimiteDiv() {
		return limiteDiv;
	}
	public void setLimiteDiv(Long limiteDiv) {
		this.limiteDiv = limiteDiv;
	}
	public Long getLimiteDias() {
		return limiteDias;
	}
	public void setLimiteDias(Long limiteDias) {
		this.limiteDias = limiteDias;
	}
	public Long getAvisoBilhete() {
		return avisoBilhete;
	}
	public void setAvisoBilhete(Long avisoBilhete) {
		this.avisoBilhete = avisoBilhete;
	}
	public Long getAvisoDiv() {
		return avisoDiv;
	}
	public void setAvisoDiv(Long avisoDiv) {
		this.avisoDiv = avisoDiv;
	}
	public Long getAvisoDias() {
		return avisoDias;
	}
	public void setAvisoDias(Long avisoDias) {
		this.avisoDias = avisoDias;
	}

}
