/*
 * Value object carrying an Aidf record's fields between layers through plain accessors. The type
 * is held as an AidfTipo object, but the species, state, company and user are held only as Integer
 * ids. getSubserie is the only accessor with logic, and it never returns null.
 */
package com.lanbemex.ventaboletos.vo.aidf;

import com.lanbemex.ventaboletos.entidad.AidfTipo;

import java.util.Date;

/**
 * Value Object para el Entidad Aidf
 * 
 *
 */
public class AidfVo {

	private Long aidfId;
	/**
	 * Holds the whole AidfTipo object, unlike the neighbouring fields, which refer to other
	 * records only by Integer id.
	 */
	private AidfTipo aidfTipo;
	private Integer aidfEspecieId;
	private Integer estadoId;
	private String docfiscal;
	private String acfiscal;
	private String serie;
	private String subserie;
	/**
	 * The initial and final form values are Strings, so comparing them numerically means parsing
	 * them first.
	 */
	private String forminicial;
	private String formfinal;
	private Date fecadquisicion;
	private Date fecvencimiento;
	private String inscestadual;
	private Integer empresaId;
	/**
	 * A Boolean, so activo can be null as well as true or false, and callers that unbox it must
	 * allow for that.
	 */
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private String cnpj;
	private String tipoValidaVenta;
	public Long getAidfId() {
		return aidfId;
	}
	public void setAidfId(Long aidfId) {
		this.aidfId = aidfId;
	}
	public AidfTipo getAidfTipo() {
		return aidfTipo;
	}
	public void setAidfTipo(AidfTipo aidfTipo) {
		this.aidfTipo = aidfTipo;
	}
	public Integer getAidfEspecieId() {
		return aidfEspecieId;
	}
	public void setAidfEspecieId(Integer aidfEspecieId) {
		this.aidfEspecieId = aidfEspecieId;
	}
	public Integer getEstadoId() {
		return estadoId;
	}
	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}
	public String getDocfiscal() {
		return docfiscal;
	}
	public void setDocfiscal(String docfiscal) {
		this.docfiscal = docfiscal;
	}
	public String getAcfiscal() {
		return acfiscal;
	}
	public void setAcfiscal(String acfiscal) {
		this.acfiscal = acfiscal;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getSubserie() {
		// Maps a null subserie to an empty string so callers can concatenate or compare it without
		// a null check. setSubserie(null) still stores null; only the read is normalised.
		return (subserie == null?"":subserie);
	}
	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}
	public String getForminicial() {
		return forminicial;
	}
	public void setForminicial(String forminicial) {
		this.forminicial = forminicial;
	}
	public String getFormfinal() {
		return formfinal;
	}
	public void setFormfinal(String formfinal) {
		this.formfinal = formfinal;
	}
	public Date getFecadquisicion() {
		return fecadquisicion;
	}
	public void setFecadquisicion(Date fecadquisicion) {
		this.fecadquisicion = fecadquisicion;
	}
	public Date getFecvencimiento() {
		return fecvencimiento;
	}
	public void setFecvencimiento(Date fecvencimiento) {
		this.fecvencimiento = fecvencimiento;
	}
	public String getInscestadual() {
		return inscestadual;
	}
	public void setInscestadual(String inscestadual) {
		this.inscestadual = inscestadual;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
    public String getTipoValidaVenta() {
        return tipoValidaVenta;
    }
    public void setTipoValidaVenta(String tipoValidaVenta) {
        this.tipoValidaVenta = tipoValidaVenta;
    }
}
