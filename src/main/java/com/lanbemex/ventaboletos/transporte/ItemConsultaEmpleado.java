/*
 * Carries one employee lookup result as a mutable bean of nine nullable fields with unchecked
 * getters and setters; the implicit no-argument constructor leaves them all null.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemConsultaEmpleado {

	/**
	 * Ids are boxed Integers, so an unset id reads as null rather than 0.
	 */
	private Integer empleadoId;
	private String nombEmpleado;
	private String nombPaterno;
	private String nombMaterno;
	private String cveEmpleado;
	/**
	 * The bean keeps empresaId beside nombEmpresa, and tipoEmpleadoId beside descTipo, as separate
	 * fields. No setter updates the paired value, so changing an id without its text leaves the
	 * two out of step.
	 */
	private Integer empresaId;
	private Integer tipoEmpleadoId;
	private String nombEmpresa;
	private String descTipo;
	
	public Integer getEmpleadoId() {
		return empleadoId;
	}
	public void setEmpleadoId(Integer empleadoId) {
		this.empleadoId = empleadoId;
	}
	public String getNombEmpleado() {
		return nombEmpleado;
	}
	public void setNombEmpleado(String nombEmpleado) {
		this.nombEmpleado = nombEmpleado;
	}
	public String getNombPaterno() {
		return nombPaterno;
	}
	public void setNombPaterno(String nombPaterno) {
		this.nombPaterno = nombPaterno;
	}
	public String getNombMaterno() {
		return nombMaterno;
	}
	public void setNombMaterno(String nombMaterno) {
		this.nombMaterno = nombMaterno;
	}
	public String getCveEmpleado() {
		return cveEmpleado;
	}
	public void setCveEmpleado(String cveEmpleado) {
		this.cveEmpleado = cveEmpleado;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Integer getTipoEmpleadoId() {
		return tipoEmpleadoId;
	}
	public void setTipoEmpleadoId(Integer tipoEmpleadoId) {
		this.tipoEmpleadoId = tipoEmpleadoId;
	}
	public String getNombEmpresa() {
		return nombEmpresa;
	}
	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}
	public String getDescTipo() {
		return descTipo;
	}
	public void setDescTipo(String descTipo) {
		this.descTipo = descTipo;
	}
}
