package com.lanbemex.ventaboletos.transporte.ocd;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Plain holder of OCD parameter values. Every field is a wrapper type and starts as null, so
 * callers must check for null before unboxing any flag or number; only getIndOcdFormaPagamento
 * guards against this itself.
 */
public class ItemOCDParam {

	private Long ocdparamId;
	private BigDecimal penalizacion;
	private Integer diasPagar;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Integer empresaId;
	private Boolean indOcdDefault;
	private Boolean indOcdTroca;
	private Boolean indOcdTransferencia;
	private BigDecimal penalizacionOrgaoConcedente;
	private BigDecimal penalizacionVendaComissaoOrgaoConcedente;
	private Boolean indPenalizacionOCD;
	private Boolean indOcdDinheiro;
	private Boolean indtotalbilhete;
	private Integer tiempoLimitePenalizacion;
	/**
	 * Starts as an empty set rather than null, so callers can add or iterate at once. This holds
	 * only until setListPuntoVenta is called, because that setter stores whatever it is given,
	 * including null.
	 */
	private Set<Integer> listPuntoVenta = new HashSet<>(0);
	private Boolean indOcdFormaPagamento;	
	
	
    
    /**
	 * @return the ocdparamId
	 */
	public Long getOcdparamId() {
		return ocdparamId;
	}

	/**
	 * @param ocdparamId
	 *            the ocdparamId to set
	 */
	public void setOcdparamId(Long ocdparamId) {
		this.ocdparamId = ocdparamId;
	}

	/**
	 * @return the penalizacion
	 */
	public BigDecimal getPenalizacion() {
		return penalizacion;
	}

	/**
	 * @param penalizacion
	 *            the penalizacion to set
	 */
	public void setPenalizacion(BigDecimal penalizacion) {
		this.penalizacion = penalizacion;
	}
	
	/**
	 * @return the diasPagar
	 */
	public Integer getDiasPagar() {
		return diasPagar;
	}

	/**
	 * @param diasPagar
	 *            the diasPagar to set
	 */
	public void setDiasPagar(Integer diasPagar) {
		this.diasPagar = diasPagar;
	}
	
	/**
	 * @return the activo
	 */
	public Boolean getActivo() {
		return activo;
	}

	/**
	 * @param activo
	 *            the activo to set
	 */
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * @return the fecmodif
	 */
	public Date getFecmodif() {
		return fecmodif;
	}

	/**
	 * @param fecmodif
	 *            the fecmodif to set
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * @return the usuarioId
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	/**
	 * @param usuarioId
	 *            the usuarioId to set
	 */
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId
	 *            the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * @return the indOcdDefault
	 */
	public Boolean getIndOcdDefault() {
		return indOcdDefault;
	}

	/**
	 * @param indOcdDefault
	 *            the indOcdDefault to set
	 */
	public void setIndOcdDefault(Boolean indOcdDefault) {
		this.indOcdDefault = indOcdDefault;
	}

	
	/**
	 * @return the indOcdTroca
	 */
	public Boolean getIndOcdTroca() {
		return indOcdTroca;
	}

	/**
	 * @param indOcdTroca
	 *            the indOcdTroca to set
	 */
	public void setIndOcdTroca(Boolean indOcdTroca) {
		this.indOcdTroca = indOcdTroca;
	}

	
	public BigDecimal getPenalizacionOrgaoConcedente() {
		return penalizacionOrgaoConcedente;
	}

	public void setPenalizacionOrgaoConcedente(BigDecimal penalizacionOrgaoConcedente) {
		this.penalizacionOrgaoConcedente = penalizacionOrgaoConcedente;
	}

	public Boolean getIndPenalizacionOCD() {
		return indPenalizacionOCD;
	}

	public void setIndPenalizacionOCD(Boolean indPenalizacionOCD) {
		this.indPenalizacionOCD = indPenalizacionOCD;
	}

	public Boolean getIndOcdDinheiro() {
		return indOcdDinheiro;
	}

	public void setIndOcdDinheiro(Boolean indOcdDinheiro) {
		this.indOcdDinheiro = indOcdDinheiro;
	}

	public Boolean getIndOcdTransferencia() {
		return indOcdTransferencia;
	}

	public void setIndOcdTransferencia(Boolean indOcdTransferencia) {
		this.indOcdTransferencia = indOcdTransferencia;
	}

	/**
	 * @return the indtotalbilhete
	 */
	public Boolean getIndtotalbilhete() {
		return indtotalbilhete;
	}

	/**
	 * @param indtotalbilhete
	 *            the indtotalbilhete to set
	 */
	public void setIndtotalbilhete(Boolean indtotalbilhete) {
		this.indtotalbilhete = indtotalbilhete;
	}

	
	/**
	 * @return the tiempoLimitePenalizacion
	 */
	public Integer getTiempoLimitePenalizacion() {
		return tiempoLimitePenalizacion;
	}

	/**
	 * @param tiempoLimitePenalizacion
	 *            the tiempoLimitePenalizacion to set
	 */
	public void setTiempoLimitePenalizacion(Integer tiempoLimitePenalizacion) {
		this.tiempoLimitePenalizacion = tiempoLimitePenalizacion;
	}

	/**
	 * @return the listPuntoVenta
	 */
	public Set<Integer> getListPuntoVenta() {
		// Returns the live set, not a copy, so adding or removing through the result changes this
		// object.
		return listPuntoVenta;
	}

	/**
	 * @param listPuntoVenta
	 *            the listPuntoVenta to set
	 */
	public void setListPuntoVenta(Set<Integer> listPuntoVenta) {
		// Keeps the passed reference itself, so later changes to the caller's set show up here.
		// Passing null undoes the empty default set in the field declaration.
		this.listPuntoVenta = listPuntoVenta;
	}

	public BigDecimal getPenalizacionVendaComissaoOrgaoConcedente() {
		return penalizacionVendaComissaoOrgaoConcedente;
	}

	public void setPenalizacionVendaComissaoOrgaoConcedente(
			BigDecimal penalizacionVendaComissaoOrgaoConcedente) {
		this.penalizacionVendaComissaoOrgaoConcedente = penalizacionVendaComissaoOrgaoConcedente;
	}

	public Boolean getIndOcdFormaPagamento() {
		// Unlike every other getter here, this one maps an unset value to false. Code that checks
		// this flag for null will therefore never see null, and callers of the other flags cannot
		// rely on the same behaviour.
		return indOcdFormaPagamento == null ? false: indOcdFormaPagamento;
	}

	public void setIndOcdFormaPagamento(Boolean indOcdFormaPagamento) {
		this.indOcdFormaPagamento = indOcdFormaPagamento;
	}
	
}
