/*
 * JAXB-mapped serializable pair of a document string and a sales total; under field access both
 * private fields are written as XML child elements named documento and vendas.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="vendasCPFCNPJDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class VendasCPFCNPJDTO implements Serializable{

	private static final long serialVersionUID = -4708287491822440757L;

	private String documento;
	
	/**
	 * A Double, so a value missing from the XML stays null rather than 0.
	 */
	private Double vendas;

	
	/**
	 * JAXB needs a no-argument constructor to create the instance before it fills the fields
	 * during unmarshalling.
	 */
	public VendasCPFCNPJDTO() {
		super();
	}
	
	public VendasCPFCNPJDTO(String documento, Double vendas) {
		super();
		this.documento = documento;
		this.vendas = vendas;
	}

	public String getDocumento() {
		return documento;
	}
	
	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public Double getVendas() {
		return vendas;
	}

	public void setVendas(Double vendas) {
		this.vendas = vendas;
	}
	
	
}
