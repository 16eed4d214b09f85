package com.lanbemex.ventaboletos.vo.bpe;

import java.util.Date;

/**
 * One BPe row as the BPe queries return it, filled by alias: the rejected or contingency BPe to
 * send again (id, status, key, number and series, UF, reason, contingency error, sale time and
 * company name) and the authorised BPe and events whose sent and returned XML are extracted.
 */
public class BPeVO {

	/**
	 * Rows are filled by alias, so a renamed field needs the same rename in the query alias.
	 */
	private Integer bpeId;
	private String codstat;
	private String chbpe;
	private String numBpe;
	private String numserieBpe;
	private String uf;
	private String motivo;
	private String errocontingencia;
	/**
	 * The Date is kept as passed, not copied.
	 */
	private Date fechorventa;
	private String nombempresa;
	private String tipoevento;
	/**
	 * Both XML texts are held whole as strings. They are filled only for the authorised BPe and
	 * events.
	 */
	private String xmlEnvio;
	private String xmlResposta;

	public Integer getBpeId() {
		return bpeId;
	}

	public void setBpeId(Integer bpeId) {
		this.bpeId = bpeId;
	}

	public String getCodstat() {
		return codstat;
	}

	public void setCodstat(String codstat) {
		this.codstat = codstat;
	}

	public String getChbpe() {
		return chbpe;
	}

	public void setChbpe(String chbpe) {
		this.chbpe = chbpe;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public String getNumserieBpe() {
		return numserieBpe;
	}

	public void setNumserieBpe(String numserieBpe) {
		this.numserieBpe = numserieBpe;
	}

	/**
	 * Number and series as one text, for example "1234/5".
	 */
	public String getNumBpeSerie() {
		// Plain concatenation, so a null part prints as "null". For example, a missing series
		// gives "1234/null".
		return numBpe + "/" + numserieBpe;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public String getErrocontingencia() {
		return errocontingencia;
	}

	public void setErrocontingencia(String errocontingencia) {
		this.errocontingencia = errocontingencia;
	}

	public Date getFechorventa() {
		return fechorventa;
	}

	public void setFechorventa(Date fechorventa) {
		this.fechorventa = fechorventa;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public String getTipoevento() {
		return tipoevento;
	}

	public void setTipoevento(String tipoevento) {
		this.tipoevento = tipoevento;
	}

	public String getXmlEnvio() {
		return xmlEnvio;
	}

	public void setXmlEnvio(String xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}

	public String getXmlResposta() {
		return xmlResposta;
	}

	public void setXmlResposta(String xmlResposta) {
		this.xmlResposta = xmlResposta;
	}

}
