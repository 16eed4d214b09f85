/*
 * Holds one company entry with its name, rfc, equivalencia and two Byte indicators, built either
 * empty or through the full constructor. The empresaId field is boxed and routed through XStream's
 * IntegerStringNullConverter, while its constructor parameter, setter and getter all use int, so
 * outside code reads and writes it only as a primitive.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemEmpresaC {

	/**
	 * Boxed so the field itself can hold null; the no-arg constructor also leaves it null until
	 * setEmpresaId runs.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaId;
	private String nombempresa;
	private Boolean indexterna;
	private String rfc;
	private String equivalencia;
	/**
	 * indtipo and indpagoconductor are boxed Bytes that stay null when not supplied.
	 */
	private Byte indtipo;
	private Byte indpagoconductor;
	
	public ItemEmpresaC() {
			
	}

	/**
	 * Autoboxes empresaId from int, so an object built here never has a null id; the other
	 * arguments are stored as passed, nulls included.
	 */
	public ItemEmpresaC(int empresaId, String nombempresa,
			Boolean indexterna, String rfc, String equivalencia, Byte indtipo, Byte indpagoconductor) {
		super();
		this.empresaId = empresaId;
		this.nombempresa = nombempresa;
		this.indexterna = indexterna;
		this.rfc = rfc;
		this.equivalencia = equivalencia;
		this.indtipo = indtipo;
		this.indpagoconductor = indpagoconductor;
	}

	/**
	 * Returns 0, the primitive default, when the converter or the no-arg constructor left
	 * empresaId null.
	 */
	public int getEmpresaId() {
		return empresaId == null ? 0 : empresaId;
	}

	public void setEmpresaId(int empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public Boolean getIndexterna() {
		return indexterna;
	}

	public void setIndexterna(Boolean indexterna) {
		this.indexterna = indexterna;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getEquivalencia() {
		return equivalencia;
	}

	public void setEquivalencia(String equivalencia) {
		this.equivalencia = equivalencia;
	}

	public Byte getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(Byte indtipo) {
		this.indtipo = indtipo;
	}

	public Byte getIndpagoconductor() {
		return indpagoconductor;
	}

	public void setIndpagoconductor(Byte indpagoconductor) {
		this.indpagoconductor = indpagoconductor;
	}
}
