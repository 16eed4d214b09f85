/*
 * Serializable holder for one payment from a granting company: its id, name, a total and the list
 * of creditor companies. The id and total are primitive ints marked with an XStream converter for
 * XML mapping, while their getters and setters expose them boxed.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.util.List;

public class PagoSA implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * IntegerStringNullConverter controls how XStream writes and reads this int.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int empresaOtorgaId;
	private String empresaOtorgaNom;
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int total;
	private List<EmpresaAcreedora> empresas; 
	
	public PagoSA(){
		
	}
	
	public PagoSA(int empresaOtorgaId, String empresaOtorgaNom, int total,
			List<EmpresaAcreedora> empresas) {
		super();
		this.empresaOtorgaId = empresaOtorgaId;
		this.empresaOtorgaNom = empresaOtorgaNom;
		this.total = total;
		this.empresas = empresas;
	}
	/**
	 * Boxes the int, so it never returns null; an unset id reads as 0, and the same holds for
	 * getTotal.
	 */
	public Integer getEmpresaOtorgaId() {
		return empresaOtorgaId;
	}

	/**
	 * Unboxes its argument, so passing null throws NullPointerException; setTotal behaves the same
	 * way.
	 */
	public void setEmpresaOtorgaId(Integer empresaOtorgaId) {
		this.empresaOtorgaId = empresaOtorgaId;
	}

	public String getEmpresaOtorgaNom() {
		return empresaOtorgaNom;
	}

	public void setEmpresaOtorgaNom(String empresaOtorgaNom) {
		this.empresaOtorgaNom = empresaOtorgaNom;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<EmpresaAcreedora> getEmpresas() {
		return empresas;
	}

	public void setEmpresas(List<EmpresaAcreedora> empresas) {
		this.empresas = empresas;
	}
}
