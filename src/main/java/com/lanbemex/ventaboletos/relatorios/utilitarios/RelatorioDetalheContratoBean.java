/*
 * Holds one detail row for a contract report: contract, company and corporate-client identifiers,
 * one passenger ticket with its transaction and legalization data, route ends and a user name. It
 * is a plain mutable holder with the implicit no-argument constructor and a getter and setter per
 * field, so a row is filled one field at a time and read back by property name. No method
 * validates, derives or converts anything. Every field starts as null, and each getter returns
 * exactly what was last set.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No equals or hashCode is declared, so two rows with identical field values are still distinct
 * entries in sets and maps.
 */
public class RelatorioDetalheContratoBean {
	private Long contratoId;
	private String numContrato;
	/**
	 * The money fields are BigDecimal, which is immutable, so the stored object can be shared.
	 * Nothing here relates valorContrato to executado or checks their scale or sign.
	 */
	private BigDecimal valorContrato;
	private BigDecimal executado;
	private Long empresaId;
	private String nombEmpresa;
	private String operacion;
	private Long clienteCorporativoId;
	private String nitCliente;
	private String razonSocialCliente;
	private String tiquete;
	private String numeroBono;
	private String tipoDocumento;
	private String identificacionPasajero;
	private String pasajero;
	private String apellido;
	/**
	 * Both dates are mutable java.util.Date objects kept by reference. The getter hands out the
	 * stored object and the setter keeps the caller's, so changing either one after the call also
	 * changes this row.
	 */
	private Date fechaTransaccion;
	private Date fechaLegalizado;
	private BigDecimal valorLegalizado;
	private BigDecimal valorLicitado;
	private String numFactura;
	private String estado;
	/**
	 * Kept as free text like estado, with no set of allowed values enforced here.
	 */
	private String legalizado;
	/**
	 * origem and destino are plain strings with no link to each other or to any id field.
	 */
	private String origem;
	private String destino;
	private String nitTercero;
	private String tercero;
	private String nomeUsuario;
	
	
	/**
	 * Getters return the raw field, including null for anything never set, so report code reading
	 * them must handle missing values itself.
	 */
	public Long getContratoId() {
		return contratoId;
	}
	public String getNumContrato() {
		return numContrato;
	}
	public BigDecimal getValorContrato() {
		return valorContrato;
	}
	public BigDecimal getExecutado() {
		return executado;
	}
	public Long getEmpresaId() {
		return empresaId;
	}
	public String getNombEmpresa() {
		return nombEmpresa;
	}
	public String getOperacion() {
		return operacion;
	}
	public Long getClienteCorporativoId() {
		return clienteCorporativoId;
	}
	public String getNitCliente() {
		return nitCliente;
	}
	public String getRazonSocialCliente() {
		return razonSocialCliente;
	}
	public String getTiquete() {
		return tiquete;
	}
	public String getNumeroBono() {
		return numeroBono;
	}
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	public String getIdentificacionPasajero() {
		return identificacionPasajero;
	}
	public String getPasajero() {
		return pasajero;
	}
	public String getApellido() {
		return apellido;
	}
	public Date getFechaTransaccion() {
		return fechaTransaccion;
	}
	public Date getFechaLegalizado() {
		return fechaLegalizado;
	}
	public BigDecimal getValorLegalizado() {
		return valorLegalizado;
	}
	public BigDecimal getValorLicitado() {
		return valorLicitado;
	}
	public String getNumFactura() {
		return numFactura;
	}
	public String getEstado() {
		return estado;
	}
	public String getLegalizado() {
		return legalizado;
	}
	public String getOrigem() {
		return origem;
	}
	public String getDestino() {
		return destino;
	}
	public String getNitTercero() {
		return nitTercero;
	}
	public String getTercero() {
		return tercero;
	}
	public String getNomeUsuario() {
		return nomeUsuario;
	}
	/**
	 * Setters accept any value, null included, and overwrite without checks. Calling them in any
	 * order gives the same final state.
	 */
	public void setContratoId(Long contratoId) {
		this.contratoId = contratoId;
	}
	public void setNumContrato(String numContrato) {
		this.numContrato = numContrato;
	}
	public void setValorContrato(BigDecimal valorContrato) {
		this.valorContrato = valorContrato;
	}
	public void setExecutado(BigDecimal executado) {
		this.executado = executado;
	}
	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}
	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}
	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}
	public void setClienteCorporativoId(Long clienteCorporativoId) {
		this.clienteCorporativoId = clienteCorporativoId;
	}
	public void setNitCliente(String nitCliente) {
		this.nitCliente = nitCliente;
	}
	public void setRazonSocialCliente(String razonSocialCliente) {
		this.razonSocialCliente = razonSocialCliente;
	}
	public void setTiquete(String tiquete) {
		this.tiquete = tiquete;
	}
	public void setNumeroBono(String numeroBono) {
		this.numeroBono = numeroBono;
	}
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	public void setIdentificacionPasajero(String identificacionPasajero) {
		this.identificacionPasajero = identificacionPasajero;
	}
	public void setPasajero(String pasajero) {
		this.pasajero = pasajero;
	}
	public void setApellido(String apellido) {
		this.apellido = apellido;
	}
	public void setFechaTransaccion(Date fechaTransaccion) {
		this.fechaTransaccion = fechaTransaccion;
	}
	public void setFechaLegalizado(Date fechaLegalizado) {
		this.fechaLegalizado = fechaLegalizado;
	}
	public void setValorLegalizado(BigDecimal valorLegalizado) {
		this.valorLegalizado = valorLegalizado;
	}
	public void setValorLicitado(BigDecimal valorLicitado) {
		this.valorLicitado = valorLicitado;
	}
	public void setNumFactura(String numFactura) {
		this.numFactura = numFactura;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public void setLegalizado(String legalizado) {
		this.legalizado = legalizado;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public void setNitTercero(String nitTercero) {
		this.nitTercero = nitTercero;
	}
	public void setTercero(String tercero) {
		this.tercero = tercero;
	}
	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}
	
	
	

}
