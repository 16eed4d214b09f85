/*
 * Holds one trip of a package sale for JAXB binding; only the vendapacoteId link is kept out of
 * the XML by its transient getter, so a round trip through XML drops it.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Trip of a package sale: travel date and time, origin and destination.
 */
@XmlRootElement
public class ServicoVO {

	private Long vendapacoteId;
	/**
	 * Day and clock time are two separate Date values, and JAXB writes each one as a full
	 * date-time by default.
	 */
	private Date dataviagem;
	private Date horario;
	/**
	 * Numeric origin code kept beside the origem text; nothing here keeps the two consistent.
	 */
	private Integer localorigem;
	private String origem;
	private String destino;

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public Date getDataviagem() {
		return dataviagem;
	}

	public void setDataviagem(Date dataviagem) {
		this.dataviagem = dataviagem;
	}

	public Date getHorario() {
		return horario;
	}

	public void setHorario(Date horario) {
		this.horario = horario;
	}

	public Integer getLocalorigem() {
		return localorigem;
	}

	public void setLocalorigem(Integer localorigem) {
		this.localorigem = localorigem;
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
}
