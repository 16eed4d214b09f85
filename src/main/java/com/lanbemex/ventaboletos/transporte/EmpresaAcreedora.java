/*
 * Holds a creditor company's id, name and total share of a points payment. XStream converters
 * handle the two int fields. It is Serializable with no logic beyond accessors.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

/**
 * Company that receives part of a points payment, and how much.
 */
public class EmpresaAcreedora implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * XStream reads and writes this field through IntegerStringNullConverter instead of its
	 * default int conversion.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int empresaAcreedoraId;
	private String empresaAcreedoraNom;
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int total;

	public int getEmpresaAcreedoraId() {
		return empresaAcreedoraId;
	}

	public void setEmpresaAcreedoraId(int empresaAcreedoraId) {
		this.empresaAcreedoraId = empresaAcreedoraId;
	}

	public String getEmpresaAcreedoraNom() {
		return empresaAcreedoraNom;
	}

	public void setEmpresaAcreedoraNom(String empresaAcreedoraNom) {
		this.empresaAcreedoraNom = empresaAcreedoraNom;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
