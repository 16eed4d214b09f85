/*
 * Describes one bank deposit as a mutable bean: sale point, amount, payment form, bank, company
 * and currency ids, each mostly paired with a display name, plus the deposit date, user, slip
 * number, account, reference, agreement and a list of cheques. The only logic is that the amount
 * getter never returns null. Nothing here checks that an id matches its paired name; the caller
 * has to keep each pair consistent.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DepositoBancario {
	
	/**
	 * Primitive long, so an unset deposit id reads as 0 rather than null.
	 */
	private long depositoBancarioId;
	
	private Integer puntoVentaId;
	private BigDecimal importe;
	private Integer formaPagoId;
	private String descripcionFormaPago;
	private  Integer bancoId;
	private  String nombreBanco;
	private Date fechaDeposito;
	private Integer usuarioId;
	private String numFichaDeposito;
	private String numCuenta;
	private String referencia;
	private Integer empresaId;
	private String nombreEmpresa;
	private Integer monedaId;
	private String descripcionMoneda;
	
	private Short indtipofichadeposito;
	
	private String convenio;
	
	/**
	 * Has no default, so getCheques returns null until setCheques is called; the setter keeps the
	 * list reference it is passed.
	 */
	private List<ChequeDepositoBancario> cheques;

	public long getDepositoBancarioId() {
		return depositoBancarioId;
	}

	public void setDepositoBancarioId(long depositoBancarioId) {
		this.depositoBancarioId = depositoBancarioId;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public BigDecimal getImporte() {
		// A null amount reads as zero, so callers can add or compare the result without a null
		// check; each such call returns a new BigDecimal instance.
		return importe == null ? new BigDecimal(0) : importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}

	public Integer getBancoId() {
		return bancoId;
	}

	public void setBancoId(Integer bancoId) {
		this.bancoId = bancoId;
	}

	public String getNombreBanco() {
		return nombreBanco;
	}

	public void setNombreBanco(String nombreBanco) {
		this.nombreBanco = nombreBanco;
	}

	public Date getFechaDeposito() {
		return fechaDeposito;
	}

	public void setFechaDeposito(Date fechaDeposito) {
		this.fechaDeposito = fechaDeposito;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNumFichaDeposito() {
		return numFichaDeposito;
	}

	public void setNumFichaDeposito(String numFichaDeposito) {
		this.numFichaDeposito = numFichaDeposito;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombreEmpresa() {
		return nombreEmpresa;
	}

	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}

	public Integer getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}

	public String getDescripcionMoneda() {
		return descripcionMoneda;
	}

	public void setDescripcionMoneda(String descripcionMoneda) {
		this.descripcionMoneda = descripcionMoneda;
	}

	public String getNumCuenta() {
		return numCuenta;
	}

	public void setNumCuenta(String numCuenta) {
		this.numCuenta = numCuenta;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	
	public String getConvenio() {
		return convenio;
	}

	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	public List<ChequeDepositoBancario> getCheques() {
		return cheques;
	}

	public void setCheques(List<ChequeDepositoBancario> cheques) {
		this.cheques = cheques;
	}

}
