/*
 * Holds a cancellation reason id and its description.
 */
package com.lanbemex.ventaboletos.transporte;

public class StatusVenda{
	
	/**
	 * Protected, so subclasses read these fields directly; the Integer id may be null.
	 */
	protected Integer motivocancelacionId;
	
	protected String desccancelamento;

	
	public Integer getMotivocancelacionId() {
		return motivocancelacionId;
	}
	public void setMotivocancelacionId(Integer motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public String getDesccancelamento() {
		return desccancelamento;
	}
	public void setDesccancelamento(String desccancelamento) {
		this.desccancelamento = desccancelamento;
	}
	
}
