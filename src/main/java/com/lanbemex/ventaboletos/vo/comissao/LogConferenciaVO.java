/*
 * Holds one conference log entry as loaded for display: ids of the related ticket, extra event,
 * OCD, cash desk and pendency, plus amount, dates and descriptive strings. Integer and Short codes
 * are turned into display text: status and type through their enums, sale type through
 * DescricaoTipoVenta, and the credit indicator into a one-letter code. Equality and hashing depend
 * only on logconferenciaId, so entries with the same id collapse into one in sets and maps.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.constantes.DescricaoTipoVenta;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia;

import java.math.BigDecimal;
import java.util.Date;

public class LogConferenciaVO {

	private Long logconferenciaId;
	
	private String observacao;
	
	private BigDecimal preco;
	
	/**
	 * Numeric code resolved to display text by getStatusDescricao.
	 */
	private Integer status;
	
	private String numfoliosistema;
	
	private Long boletoId;
	
	private Long eventoextraId;
	
	private Long ocdId;
	
	/**
	 * Numeric code resolved to display text by getTipoDescricao.
	 */
	private Integer tipo;
	
	private String numoperacion;
	
	private String desctipoevento;
	
	private String nombusuario;
	
	private Date fecmodif;
	
	/**
	 * Read by getDebitoCredito and getDescdebitocredito: 0 gives "D", 1 gives "C", and anything
	 * else, null included, gives "I".
	 */
	private Short indcredito;
	
	private String nombempresa;
	
	private String nombpuntoventa;
	
	private Date datamovimento;
	
	private String desccategoria;
	
	private Integer tipoventa;
	
	private String descinfoevento;
	
	private String desctipoinformativo;
	
	private String descpendencia;
	
	/**
	 * Raw code held as stored. The getter translates it instead of returning it.
	 */
	private String descComportamentoData;
	
	private Long cajaId;
	
	/**
	 * Source of the date returned by getOrderDataMovimento, kept separate from the datamovimento
	 * field of this object.
	 */
	private Conferencia conferencia;
	
	private Integer pendenciaId;
	
	public LogConferenciaVO() {
		super();
	}
	
	/**
	 * Chains to the no-argument constructor first, then fills only these five fields. Every other
	 * field stays null.
	 */
	public LogConferenciaVO(Long logconferenciaId, String observacao, BigDecimal preco, Integer status,
			String numfoliosistema) {
		this();
		this.logconferenciaId = logconferenciaId;
		this.observacao = observacao;
		this.preco = preco;
		this.status = status;
		this.numfoliosistema = numfoliosistema;
	}
	
	public LogConferenciaVO(Long logconferenciaId) {
		this();
		this.logconferenciaId = logconferenciaId;
	}

	public Long getLogconferenciaId() {
		return logconferenciaId;
	}

	public void setLogconferenciaId(Long logconferenciaId) {
		this.logconferenciaId = logconferenciaId;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public String getStatusDescricao() {
		// A code with no matching constant gives an empty string rather than null, so a view can
		// print the result directly.
		StatusLogConferencia statusLogConferencia = StatusLogConferencia.getStatusLogConferencia(status);
		if (statusLogConferencia != null) {
			return statusLogConferencia.toString();
		}
		return "";
	}
	
	public Long getEventoextraId() {
		return eventoextraId;
	}

	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}

	public Long getOcdId() {
		return ocdId;
	}

	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}
	
	public String getTipoDescricao() {
		// Same lookup pattern as getStatusDescricao: an unmatched type code yields an empty
		// string.
		TipoLogConferencia tipoLogConferencia = TipoLogConferencia.getTipoLogConferencia(tipo);
		if (tipoLogConferencia != null) {
			return tipoLogConferencia.toString();
		}
		return "";
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Override
	public int hashCode() {
		// Hashes only logconferenciaId, keeping it consistent with equals. A null id gives 31 * 1
		// + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((logconferenciaId == null) ? 0 : logconferenciaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		LogConferenciaVO other = (LogConferenciaVO) obj;
		// Two entries are equal when their ids are equal or both are null. Any other field may
		// differ.
		if (logconferenciaId == null) {
			if (other.logconferenciaId != null)
				return false;
		} else if (!logconferenciaId.equals(other.logconferenciaId))
			return false;
		return true;
	}
	
	/**
	 * Returns the nullable Short code despite the "is" prefix. Both debit/credit methods read it
	 * through this getter.
	 */
	public Short isIndcredito() {
		return indcredito;
	}

	public void setIndcredito(Short indcredito) {
		this.indcredito = indcredito;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public Date getDatamovimento() {
		return datamovimento;
	}

	public void setDatamovimento(Date datamovimento) {
		this.datamovimento = datamovimento;
	}

	public String getDesccategoria() {
		return desccategoria;
	}

	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}
	
	public String getDebitoCredito() {
		// Compares with boxed Short values so a null indicator falls through to "I" instead of
		// being unboxed. For example, 1 gives "C" and 0 gives "D".
		return Short.valueOf((short) 0).equals(isIndcredito()) ? "D" : Short.valueOf((short) 1).equals(isIndcredito()) ? "C" : "I";
	}

	public Integer getTipoventa() {
		return tipoventa;
	}

	public void setTipoventa(Integer tipoventa) {
		this.tipoventa = tipoventa;
	}

	public String getDescinfoevento() {
		return descinfoevento;
	}

	public void setDescinfoevento(String descinfoevento) {
		this.descinfoevento = descinfoevento;
	}

	public String getDescricaoTipoventa() {
		// The sale type code is passed through unchanged, and the text comes entirely from
		// DescricaoTipoVenta.
		return DescricaoTipoVenta.getDescricaoTipoVenta(getTipoventa());
	}

	public String getDescdebitocredito() {
		// Same mapping as getDebitoCredito, so the two return the same letter for every indicator
		// value.
		return Short.valueOf((short) 0).equals(isIndcredito()) ? "D" : Short.valueOf((short) 1).equals(isIndcredito()) ? "C" : "I";
	}

	public String getDesctipoinformativo() {
		return desctipoinformativo;
	}

	public void setDesctipoinformativo(String desctipoinformativo) {
		this.desctipoinformativo = desctipoinformativo;
	}

	public String getDescpendencia() {
		return descpendencia;
	}

	public void setDescpendencia(String descpendencia) {
		this.descpendencia = descpendencia;
	}

	public String getDescComportamentoData() {
		// Null stays null. "0" becomes "Dia posterior", and any other value, including an empty
		// string, becomes "Mesmo dia".
		return descComportamentoData != null ? (descComportamentoData.equals("0") ? "Dia posterior" :
			"Mesmo dia") : null;
	}

	public void setDescComportamentoData(String descComportamentoData) {
		this.descComportamentoData = descComportamentoData;
	}	
	
	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}
	
    public Date getOrderDataMovimento() {
    	// Requires conferencia to be set first, because the date is read from the related
    	// Conferencia and not from this object's own datamovimento.
    	return conferencia.getDatamovimento();
    }

	public Integer getPendenciaId() {
		return pendenciaId;
	}

	public void setPendenciaId(Integer pendenciaId) {
		this.pendenciaId = pendenciaId;
	}
	
}
