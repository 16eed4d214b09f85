/*
 * Holds one row of money and identity data for a user's cut operation: who ran it, for which
 * company and point of sale, and the sale, cancellation, dollar and adjustment amounts. Besides
 * plain getters and setters, it converts itself to and from a fixed-order Object array. The
 * Object[] constructor relies on that same slot order. The array layout has no slot for descPago,
 * so that value does not survive a round trip through the array.
 */
package com.lanbemex.ventaboletos.transporte.admoningresos;

import java.math.BigDecimal;

public class ItemAsignacionRemision {
	
	/**
	 * Left null by the no-arg constructor, as is every other field, until a setter or the full
	 * constructor fills it.
	 */
	private Long usuarioId;
	private String nombUsuario;
	private Long numeOperacionCorte;
	private String fechaCorte;
	private String nombEmpresa;
	/**
	 * Set only through the full constructor or its setter; toObjectArray leaves it out and the
	 * Object[] constructor never assigns it.
	 */
	private String descPago;	
	private BigDecimal impVenta;
	private BigDecimal impCancelacion;
	private BigDecimal cantDolares;
	private BigDecimal impAjuste;
	private String cveEmpleado;
	private Integer empresa_id;
	private Integer puntoVenta_id;
	private Integer formaPago_id;
	private String indMovimiento;
	
	public ItemAsignacionRemision() {}
	
	/**
	 * Takes every field, including descPago, in declaration order, and stores each reference as
	 * given with no null or range checks.
	 */
	public ItemAsignacionRemision(Long usuarioId, String nombUsuario,
			Long numeOperacionCorte, String fechaCorte, String nombEmpresa,
			String descPago, BigDecimal impVenta, BigDecimal impCancelacion, BigDecimal cantDolares,
			BigDecimal impAjuste, String cveEmpleado, Integer empresa_id,
			Integer puntoVenta_id, Integer formaPago_id, String indMovimiento) {
		super();
		this.usuarioId = usuarioId;
		this.nombUsuario = nombUsuario;
		this.numeOperacionCorte = numeOperacionCorte;
		this.fechaCorte = fechaCorte;
		this.nombEmpresa = nombEmpresa;
		this.descPago = descPago;
		this.impVenta = impVenta;
		this.impCancelacion = impCancelacion;
		this.cantDolares = cantDolares;
		this.impAjuste = impAjuste;
		this.cveEmpleado = cveEmpleado;
		this.empresa_id = empresa_id;
		this.puntoVenta_id = puntoVenta_id;
		this.formaPago_id = formaPago_id;
		this.indMovimiento = indMovimiento;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public Long getNumeOperacionCorte() {
		return numeOperacionCorte;
	}

	public void setNumeOperacionCorte(Long numeOperacionCorte) {
		this.numeOperacionCorte = numeOperacionCorte;
	}

	public String getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public String getDescPago() {
		return descPago;
	}

	public void setDescPago(String descPago) {
		this.descPago = descPago;
	}

	public BigDecimal getImpVenta() {
		return impVenta;
	}

	public void setImpVenta(BigDecimal impVenta) {
		this.impVenta = impVenta;
	}

	public BigDecimal getImpCancelacion() {
		return impCancelacion;
	}

	public void setImpCancelacion(BigDecimal impCancelacion) {
		this.impCancelacion = impCancelacion;
	}
	
	public BigDecimal getCantDolares() {
		return cantDolares;
	}

	public void setCantDolares(BigDecimal cantDolares) {
		this.cantDolares = cantDolares;
	}

	public BigDecimal getImpAjuste() {
		return impAjuste;
	}

	public void setImpAjuste(BigDecimal impAjuste) {
		this.impAjuste = impAjuste;
	}

	public String getCveEmpleado() {
		return cveEmpleado;
	}

	public void setCveEmpleado(String cveEmpleado) {
		this.cveEmpleado = cveEmpleado;
	}

	public Integer getEmpresa_id() {
		return empresa_id;
	}

	public void setEmpresa_id(Integer empresa_id) {
		this.empresa_id = empresa_id;
	}

	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}

	public void setPuntoVenta_id(Integer puntoVenta_id) {
		this.puntoVenta_id = puntoVenta_id;
	}

	public Integer getFormaPago_id() {
		return formaPago_id;
	}

	public void setFormaPago_id(Integer formaPago_id) {
		this.formaPago_id = formaPago_id;
	}

	public String getIndMovimiento() {
		return indMovimiento;
	}

	public void setIndMovimiento(String indMovimiento) {
		this.indMovimiento = indMovimiento;
	}

	/**
	 * Packs 14 of the 15 fields into a new array in a fixed order, 0 usuarioId through 13
	 * indMovimiento, with descPago skipped. Because of that skip, impVenta sits at index 5 right
	 * after nombEmpresa. Any reader of the array, including the Object[] constructor below, must
	 * use this exact order.
	 */
	public Object[] toObjectArray(){
		Object miItemObject[] = new Object[14];
		
		miItemObject[0] = this.usuarioId;
		miItemObject[1] = this.nombUsuario;
		miItemObject[2] = this.numeOperacionCorte;
		miItemObject[3] = this.fechaCorte;
		miItemObject[4] = this.nombEmpresa;
		miItemObject[5] = this.impVenta;
		miItemObject[6] = this.impCancelacion;
		miItemObject[7] = this.cantDolares;
		miItemObject[8] = this.impAjuste;
		miItemObject[9] = this.cveEmpleado;
		miItemObject[10] = this.empresa_id;	
		miItemObject[11] = this.puntoVenta_id;
		miItemObject[12] = this.formaPago_id;
		miItemObject[13] = this.indMovimiento;
        
		return miItemObject;
	}
	
	/**
	 * Reverses toObjectArray using the same index order, casting each slot to its field type. A
	 * slot of another type throws ClassCastException, for example a Long at index 10 where an
	 * Integer is expected. An array shorter than 14 throws ArrayIndexOutOfBoundsException. Null
	 * slots cast without error and leave the field null. descPago is not read, so it stays null.
	 */
	public ItemAsignacionRemision(Object miItemObject[]){
		this.usuarioId = (Long)miItemObject[0] ;
		this.nombUsuario = (String)miItemObject[1];
		this.numeOperacionCorte = (Long)miItemObject[2];
		this.fechaCorte = (String)miItemObject[3];
		this.nombEmpresa =  (String)miItemObject[4];
		this.impVenta = (BigDecimal)miItemObject[5];
		this.impCancelacion = (BigDecimal)miItemObject[6];		
		this.cantDolares = (BigDecimal)miItemObject[7];
		this.impAjuste = (BigDecimal)miItemObject[8];
		this.cveEmpleado = (String)miItemObject[9];
		this.empresa_id = (Integer)miItemObject[10];
		this.puntoVenta_id = (Integer)miItemObject[11];
		this.formaPago_id = (Integer)miItemObject[12];
		this.indMovimiento = (String)miItemObject[13];
	}

}
