package com.lanbemex.ventaboletos.transporte;

import java.util.Date;

/**
 * Holder for a serie control record; the boxed fields may all be null.
 */
public class ItemCtrlSerieEmbarcada {
	private Long ctrlSerieEmbarcadaId;
	private Long dispositivoEmbarcadaId;
	private Long empresaId;
	private Long estadoId;
	private String cveestado;
	private String serie;
	/**
	 * Numbers are kept as Strings, so leading zeros remain, and comparing them as text does not
	 * follow numeric order.
	 */
	private String numeroInicial;
	private String numeroCorrente;
	/**
	 * Boxed Boolean; unboxing it in a condition throws when it is null.
	 */
	private Boolean indBaixado;
	private Integer usuarioId;
	/**
	 * The Date is stored and returned as the same reference, so changing it outside also changes
	 * this object.
	 */
	private Date fecmodif;
	/**
	 * Boxed like indBaixado; test it with Boolean.TRUE.equals to avoid a NullPointerException when
	 * unset.
	 */
	private Boolean activo;

	
	/**
	 * @return the ctrlSerieEmbarcadaId
	 */
	public Long getCtrlSerieEmbarcadaId() {
		return ctrlSerieEmbarcadaId;
	}

	/**
	 * @param ctrlSerieEmbarcadaId the ctrlSerieEmbarcadaId to set
	 */
	public void setCtrlSerieEmbarcadaId(Long ctrlSerieEmbarcadaId) {
		this.ctrlSerieEmbarcadaId = ctrlSerieEmbarcadaId;
	}

	/**
	 * @return the dispositivoEmbarcadaId
	 */
	public Long getDispositivoEmbarcadaId() {
		return dispositivoEmbarcadaId;
	}

	/**
	 * @param dispositivoEmbarcadaId the dispositivoEmbarcadaId to set
	 */
	public void setDispositivoEmbarcadaId(Long dispositivoEmbarcadaId) {
		this.dispositivoEmbarcadaId = dispositivoEmbarcadaId;
	}

	/**
	 * @return the empresaId
	 */
	public Long getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId the empresaId to set
	 */
	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * @return the estadoId
	 */
	public Long getEstadoId() {
		return estadoId;
	}

	/**
	 * @param estadoId the estadoId to set
	 */
	public void setEstadoId(Long estadoId) {
		this.estadoId = estadoId;
	}

	/**
	 * @return the serie
	 */
	public String getSerie() {
		return serie;
	}

	/**
	 * @param serie the serie to set
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * @return the numeroInicial
	 */
	public String getNumeroInicial() {
		return numeroInicial;
	}

	/**
	 * @param numeroInicial the numeroInicial to set
	 */
	public void setNumeroInicial(String numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	/**
	 * @return the numeroCorrente
	 */
	public String getNumeroCorrente() {
		return numeroCorrente;
	}

	/**
	 * @param numeroCorrente the numeroCorrente to set
	 */
	public void setNumeroCorrente(String numeroCorrente) {
		this.numeroCorrente = numeroCorrente;
	}

	/**
	 * @return the indBaixado
	 */
	public Boolean getIndBaixado() {
		return indBaixado;
	}

	/**
	 * @param indBaixado the indBaixado to set
	 */
	public void setIndBaixado(Boolean indBaixado) {
		this.indBaixado = indBaixado;
	}

	/**
	 * @return the usuarioId
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	/**
	 * @param usuarioId the usuarioId to set
	 */
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * @return the fecmodif
	 */
	public Date getFecmodif() {
		return fecmodif;
	}

	/**
	 * @param fecmodif the fecmodif to set
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * @return the activo
	 */
	public Boolean getActivo() {
		return activo;
	}

	/**
	 * @param activo the activo to set
	 */
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * @return the cveestado
	 */
	public String getCveestado() {
		return cveestado;
	}

	/**
	 * @param cveestado the cveestado to set
	 */
	public void setCveestado(String cveestado) {
		this.cveestado = cveestado;
	}

	/**
	 * Returns only cveestado, so this shows as null in logs or lists until cveestado is set, and
	 * records that share a cveestado look the same.
	 */
	@Override
	public String toString() {
		return cveestado;
	}
	
	

}
