/*
 * A mutable bean of private fields, each read and written only through its own getter and setter,
 * with no checks or conversion between them. Numeric fields use Integer, the flag uses Boolean and
 * the timestamps use java.util.Date, so every field starts as null and may stay null; callers must
 * handle that before unboxing. Setters accept any value, and no field is derived from another, so
 * keeping ids and their matching text consistent is left to whoever fills the item.
 */
package com.lanbemex.ventaboletos.transporte.almacen;

import java.util.Date;

public class ItemFirmaRecepcionBoletos {
	private Integer estacionId;
	private Integer noCaja;
	private Integer numRequisicion;
	private String clave;
	/**
	 * The id and its text are set separately, so changing one does not update the other.
	 */
	private Integer unidadNegocioId;
	private String unidadNegocio;
	private String unidadNegocioConcentradora;
	/**
	 * The Date setters store the caller's object and the getters return that same object, so
	 * changing a Date after setting it, or one obtained from a getter, also changes the value held
	 * here.
	 */
	private Date fecRequisicion;
	/**
	 * Any Integer is accepted, including zero or a negative value, because no bound is enforced
	 * here.
	 */
	private Integer cantFajillas;
	private Integer articuloId;
	private String descArticulo;
	private Integer clasificacionId;
	private String descClasificacion;
	private Date fecGeneracion;
	private Integer cveEmpleado;
	private String nombEmpleado;
	private Date fecFirmaTotal;
	/**
	 * Free text, with no set of allowed values checked.
	 */
	private String estatus;
	private Integer abastoboletoId;
	private String nombEmpresa;
	private Integer empresaId;
	private Integer usuarioEstoqueId;
	/**
	 * A Boolean wrapper with three states: true, false, and null when it was never set. Unboxing
	 * it to a boolean while it is null throws NullPointerException.
	 */
	private Boolean indDistribuicaoEstoque;
	
	public Integer getNoCaja() {
		return noCaja;
	}

	public void setNoCaja(Integer noCaja) {
		this.noCaja = noCaja;
	}

	public Integer getNumRequisicion() {
		return numRequisicion;
	}

	public void setNumRequisicion(Integer numRequisicion) {
		this.numRequisicion = numRequisicion;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getUnidadNegocio() {
		return unidadNegocio;
	}

	public void setUnidadNegocio(String unidadNegocio) {
		this.unidadNegocio = unidadNegocio;
	}

	public String getUnidadNegocioConcentradora() {
		return unidadNegocioConcentradora;
	}

	public void setUnidadNegocioConcentradora(String unidadNegocioConcentradora) {
		this.unidadNegocioConcentradora = unidadNegocioConcentradora;
	}

	public Date getFecRequisicion() {
		return fecRequisicion;
	}

	public void setFecRequisicion(Date fecRequisicion) {
		this.fecRequisicion = fecRequisicion;
	}

	public Integer getCantFajillas() {
		return cantFajillas;
	}

	public void setCantFajillas(Integer cantFajillas) {
		this.cantFajillas = cantFajillas;
	}

	public Integer getArticuloId() {
		return articuloId;
	}

	public void setArticuloId(Integer articuloId) {
		this.articuloId = articuloId;
	}

	public String getDescArticulo() {
		return descArticulo;
	}

	public void setDescArticulo(String descArticulo) {
		this.descArticulo = descArticulo;
	}

	public Integer getClasificacionId() {
		return clasificacionId;
	}

	public void setClasificacionId(Integer clasificacionId) {
		this.clasificacionId = clasificacionId;
	}

	public String getDescClasificacion() {
		return descClasificacion;
	}

	public void setDescClasificacion(String descClasificacion) {
		this.descClasificacion = descClasificacion;
	}

	public Date getFecGeneracion() {
		return fecGeneracion;
	}

	public void setFecGeneracion(Date fecGeneracion) {
		this.fecGeneracion = fecGeneracion;
	}

	public Integer getCveEmpleado() {
		return cveEmpleado;
	}

	public void setCveEmpleado(Integer cveEmpleado) {
		this.cveEmpleado = cveEmpleado;
	}

	public String getNombEmpleado() {
		return nombEmpleado;
	}

	public void setNombEmpleado(String nombEmpleado) {
		this.nombEmpleado = nombEmpleado;
	}

	public Date getFecFirmaTotal() {
		return fecFirmaTotal;
	}

	public void setFecFirmaTotal(Date fecFirmaTotal) {
		this.fecFirmaTotal = fecFirmaTotal;
	}

	public String getEstatus() {
		return estatus;
	}

	public void setEstatus(String estatus) {
		this.estatus = estatus;
	}

	public Integer getUnidadNegocioId() {
		return unidadNegocioId;
	}

	public void setUnidadNegocioId(Integer unidadNegocioId) {
		this.unidadNegocioId = unidadNegocioId;
	}

	public Integer getAbastoboletoId() {
		return abastoboletoId;
	}

	public void setAbastoboletoId(Integer abastoboletoId) {
		this.abastoboletoId = abastoboletoId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public Integer getUsuarioEstoqueId() {
		return usuarioEstoqueId;
	}
	
	public void setUsuarioEstoqueId(Integer usuarioEstoqueId) {
		this.usuarioEstoqueId = usuarioEstoqueId;
	}
	
	/**
	 * Uses the get prefix, as the Boolean wrapper allows. Check a null result before using it in a
	 * condition.
	 */
	public Boolean getIndDistribuicaoEstoque() {
		return indDistribuicaoEstoque;
	}
	
	public void setIndDistribuicaoEstoque(Boolean indDistribuicaoEstoque) {
		this.indDistribuicaoEstoque = indDistribuicaoEstoque;
	}
}
