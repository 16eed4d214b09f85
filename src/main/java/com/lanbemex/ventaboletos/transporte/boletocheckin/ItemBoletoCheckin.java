/*
 * Bean describing one ticket for check-in and related operations: ids, origin and destination with
 * their codes and stop types, sale, cancellation and re-marking dates, trip, passenger, seat and
 * many Boolean flags. Most getters return the stored value, so wrapper fields may be null, but
 * getIndCheckinBloqueado and getIndBloqDevolveReativaOutroPto turn null into FALSE. The two
 * stop-type fields are primitive bytes and start at 0. restriccionDelBoleto is skipped by XStream,
 * so it only lives in memory.
 */
package com.lanbemex.ventaboletos.transporte.boletocheckin;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Date;

import org.apache.commons.lang.BooleanUtils;

public class ItemBoletoCheckin {
	private Integer boletoCheckinId;
	private Long boletoOriginalId;
	private Integer idOrigem;
	/**
	 * Origin is kept as an id, a name and a code in separate fields; nothing here keeps the three
	 * consistent, and the same holds for the destination fields.
	 */
	private String origem;
	private String cveOrigem;
	/**
	 * This is a primitive byte, so it defaults to 0 and cannot hold null, which makes 0
	 * indistinguishable from unset.
	 */
	private byte tipoParadaOrigem;
	private Integer idDestino;
	private String destino;
	private String cveDestino;
	private byte tipoParadaDestino;
	private String numFolioOriginal;
	/**
	 * The sale, cancellation and re-marking dates are independent nullable Dates; no ordering
	 * between them is enforced here.
	 */
	private Date dataVenda;
	private Date dataCancelado;
	private Date dataReMarcacao;
	private Long boletoNovoId;
	/**
	 * activo and the other Boolean fields without a normalizing getter can come back null;
	 * unboxing them in an if throws NullPointerException.
	 */
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private String nombUsuario;
	private Boolean sel;
	private Integer corridaId;
	/**
	 * dataCorrida and dataHoraCorrida are set independently; nothing here keeps them in agreement.
	 */
	private Date dataCorrida;
	private String nombpasajero;
	private String numasiento;
	private Boolean expirado;
	private Boolean cancelacionAntt;
	private Boolean antecipado;
	private String numBpe;
	private Integer empresaId;
	private Boolean indBloqueioPTA;
	/**
	 * Its getter returns this flag unchanged, null included.
	 */
	private Boolean indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	private Integer puntoVentaId;
	private String puntoVentaDesc;
	private Boolean indBloqDevolveReativaOutroPto;
	private Date dataHoraCorrida;
	private Boolean indCheckinBloqueado;
	
	/**
	 * XStream skips this field when writing and reading, so it is absent from the XML and stays
	 * null on objects rebuilt from it.
	 */
	@XStreamOmitField
	private String restriccionDelBoleto;
	
	
	/**
	 * Maps both null and FALSE to FALSE, so unboxing the result never throws; a setter call with
	 * null reads back as FALSE.
	 */
	public Boolean getIndCheckinBloqueado() {
		if (Boolean.TRUE.equals(indCheckinBloqueado)) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
		
	}
	
	/**
	 * Stores the raw value, null included; only the getter normalizes it.
	 */
	public void setIndCheckinBloqueado(Boolean indCheckinBloqueado) {
		this.indCheckinBloqueado = indCheckinBloqueado;
	}
	
	public Date getDataCorrida() {
		return dataCorrida;
	}
	
	public void setDataCorrida(Date dataCorrida) {
		this.dataCorrida = dataCorrida;
	}

	public Integer getBoletoCheckinId() {
		return boletoCheckinId;
	}

	public void setBoletoCheckinId(Integer boletoCheckinId) {
		this.boletoCheckinId = boletoCheckinId;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataCancelado() {
		return dataCancelado;
	}

	public void setDataCancelado(Date dataCancelado) {
		this.dataCancelado = dataCancelado;
	}

	public Date getDataReMarcacao() {
		return dataReMarcacao;
	}

	public void setDataReMarcacao(Date dataReMarcacao) {
		this.dataReMarcacao = dataReMarcacao;
	}

	public Long getBoletoNovoId() {
		return boletoNovoId;
	}

	public void setBoletoNovoId(Long boletoNovoId) {
		this.boletoNovoId = boletoNovoId;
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
	
	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
	}

	public Integer getIdOrigem() {
		return idOrigem;
	}

	public void setIdOrigem(Integer idOrigem) {
		this.idOrigem = idOrigem;
	}

	public String getCveOrigem() {
		return cveOrigem;
	}

	public void setCveOrigem(String cveOrigem) {
		this.cveOrigem = cveOrigem;
	}

	public byte getTipoParadaOrigem() {
		return tipoParadaOrigem;
	}

	/**
	 * Takes a primitive byte, so passing a null Byte unboxes and throws NullPointerException.
	 */
	public void setTipoParadaOrigem(byte tipoParadaOrigem) {
		this.tipoParadaOrigem = tipoParadaOrigem;
	}

	public Integer getIdDestino() {
		return idDestino;
	}

	public void setIdDestino(Integer idDestino) {
		this.idDestino = idDestino;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public byte getTipoParadaDestino() {
		return tipoParadaDestino;
	}

	public void setTipoParadaDestino(byte tipoParadaDestino) {
		this.tipoParadaDestino = tipoParadaDestino;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getNombpasajero() {
		return nombpasajero;
	}

	public void setNombpasajero(String nombpasajero) {
		this.nombpasajero = nombpasajero;
	}

	public String getNumasiento() {
		return numasiento;
	}

	public void setNumasiento(String numasiento) {
		this.numasiento = numasiento;
	}

	public Boolean getExpirado() {
		return expirado;
	}

	public void setExpirado(Boolean expirado) {
		this.expirado = expirado;
	}

	public Boolean getCancelacionAntt() {
		return cancelacionAntt;
	}

	public void setCancelacionAntt(Boolean cancelacionAntt) {
		this.cancelacionAntt = cancelacionAntt;
	}

	public Boolean getAntecipado() {
		return antecipado;
	}

	public void setAntecipado(Boolean antecipado) {
		this.antecipado = antecipado;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}

	public Boolean getIndPermiteReativacaoPassagemBpeEstacaoNaoBpe() {
		return indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	}

	public void setIndPermiteReativacaoPassagemBpeEstacaoNaoBpe(
			Boolean indPermiteReativacaoPassagemBpeEstacaoNaoBpe) {
		this.indPermiteReativacaoPassagemBpeEstacaoNaoBpe = indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	}

	public String getRestriccionDelBoleto() {
		return restriccionDelBoleto;
	}

	public void setRestriccionDelBoleto(String restriccionDelBoleto) {
		this.restriccionDelBoleto = restriccionDelBoleto;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getPuntoVentaDesc() {
		return puntoVentaDesc;
	}

	public void setPuntoVentaDesc(String puntoVentaDesc) {
		this.puntoVentaDesc = puntoVentaDesc;
	}

	public Boolean getIndBloqDevolveReativaOutroPto() {
		// BooleanUtils.toBoolean is true only for Boolean.TRUE, so null gives false; the result is
		// autoboxed, so this getter never returns null.
		return BooleanUtils.toBoolean(indBloqDevolveReativaOutroPto);
	}

	public void setIndBloqDevolveReativaOutroPto(Boolean indBloqDevolveReativaOutroPto) {
		this.indBloqDevolveReativaOutroPto = indBloqDevolveReativaOutroPto;
	}

	public Date getDataHoraCorrida() {
		return dataHoraCorrida;
	}

	public void setDataHoraCorrida(Date dataHoraCorrida) {
		this.dataHoraCorrida = dataHoraCorrida;
	}

}
