/*
 * Holds one row of a per-line, per-schedule report: route, trip, section and class identifiers as
 * strings, plus revenue, passenger, distance and ratio figures as BigDecimal. Callers fill the
 * bean through setters and read it back through getters. Most numeric getters turn a null field
 * into zero, so totals and arithmetic on them do not fail. servico2, txEmbarque, pedagio,
 * ordLinha, extraLinha and somaExtensaoTrecho are instead returned as stored, so they may be null.
 * Two setters transform their input: setTipoLinha maps the incoming name through TipoLinha, and
 * convetSentido derives the direction text from a number, since sentido has no plain setter.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioLinhasHorarioBean {

	private String tipoLinha;
	private String grupoRuta;
	private String origem;
	private String destino;
	private String dataCorrida;
	private String hora;
	/**
	 * Read through getServico, which substitutes zero for null, unlike servico2.
	 */
	private BigDecimal servico;
	/**
	 * Its getter has no zero default, so it is null until setServico2 is called.
	 */
	private BigDecimal servico2;
	private String trecho;
	/**
	 * Written only by convetSentido, so it stays null until that method has run.
	 */
	private String sentido;
	private BigDecimal lot;
	private String cla;
	private BigDecimal extensao;
	private BigDecimal tarifa;
	private BigDecimal passagens;
	private BigDecimal seguro;
	private BigDecimal bagagens;
	private BigDecimal segOpc;
	private BigDecimal total;
	private BigDecimal ord;
	private BigDecimal extra;
	private BigDecimal absol;
	private BigDecimal mediaReceitaViagem;
	private BigDecimal totalViagem;
	private BigDecimal kmRodado;
	private BigDecimal equivalente;
	private BigDecimal mpa;
	private BigDecimal mpe;
	private BigDecimal rsKm;
	private BigDecimal eq;
	private BigDecimal rsViagem;
	private BigDecimal paxKmOfertado;
	private BigDecimal paxKmTransportado;
	private BigDecimal iap;
	private BigDecimal txEmbarque;
	private BigDecimal pedagio;
	private BigDecimal ordLinha;
	private BigDecimal extraLinha;
	private BigDecimal somaExtensaoTrecho;
	private String descRuta;
	/**
	 * Boxed Boolean, so three states are possible: true, false and null when never set.
	 */
	private Boolean isDoubleDeck;

	/**
	 * Returns null when never set; callers doing arithmetic must check first.
	 */
	public BigDecimal getServico2() {
		return servico2;
	}

	public void setServico2(BigDecimal servico2) {
		this.servico2 = servico2;
	}

	/**
	 * Null before convetSentido is called; afterwards it is always "", "Ida" or "Volta".
	 */
	public String getSentido() {
		return sentido;
	}

	/**
	 * Maps a numeric direction code to text: null gives an empty string, a value whose integer
	 * part is 1 gives "Ida", and anything else, such as 0 or 2, gives "Volta". intValue drops the
	 * fraction, so 1.9 also yields "Ida" while 0.9 yields "Volta".
	 */
	public void convetSentido(BigDecimal sen) {
		if (sen == null) {
			this.sentido = "";
		} else if (sen.intValue() == 1) {
			this.sentido = "Ida";
		} else {
			this.sentido = "Volta";
		}
	}

	public String getTipoLinha() {
		return tipoLinha;
	}

	public void setTipoLinha(String tipoLinha) {
		// Translates the enum name into its display value; keeps the raw value if it is not a known TipoLinha
		try {
			// The parameter is reassigned so that the assignment below stores whichever value came
			// out of the lookup, translated or raw.
			tipoLinha = TipoLinha.valueOf(tipoLinha).getValue();
		} catch (Exception e) {
			// Any exception from the lookup is printed and swallowed, so this setter never throws
			// and the unchanged argument is stored instead.
			e.printStackTrace();
		}
		this.tipoLinha = tipoLinha;
	}

	public String getGrupoRuta() {
		return grupoRuta;
	}

	public void setGrupoRuta(String grupoRuta) {
		this.grupoRuta = grupoRuta;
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

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getDataCorrida() {
		return dataCorrida;
	}

	public void setDataCorrida(String dataCorrida) {
		this.dataCorrida = dataCorrida;
	}

	public BigDecimal getServico() {
		// Null becomes BigDecimal.ZERO so report code can add or multiply the value without a null
		// check; the same pattern holds for the getters down to getIap.
		return servico == null ? BigDecimal.ZERO : servico;
	}

	public void setServico(BigDecimal servico) {
		this.servico = servico;
	}

	public String getTrecho() {
		return trecho;
	}

	public void setTrecho(String trecho) {
		this.trecho = trecho;
	}

	public BigDecimal getLot() {
		// Same null-to-zero default; a never-set field and an explicit zero are indistinguishable
		// to callers.
		return lot == null ? BigDecimal.ZERO : lot;
	}

	public void setLot(BigDecimal lot) {
		this.lot = lot;
	}

	public String getCla() {
		return cla;
	}

	public void setCla(String cla) {
		this.cla = cla;
	}

	public BigDecimal getExtensao() {
		return extensao == null ? BigDecimal.ZERO : extensao;
	}

	public void setExtensao(BigDecimal extensao) {
		this.extensao = extensao;
	}

	public BigDecimal getTarifa() {
		return tarifa == null ? BigDecimal.ZERO : tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getPassagens() {
		return passagens == null ? BigDecimal.ZERO : passagens;
	}

	public void setPassagens(BigDecimal passagens) {
		this.passagens = passagens;
	}

	public BigDecimal getSeguro() {
		return seguro == null ? BigDecimal.ZERO : seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getBagagens() {
		return bagagens == null ? BigDecimal.ZERO : bagagens;
	}

	public void setBagagens(BigDecimal bagagens) {
		this.bagagens = bagagens;
	}

	public BigDecimal getSegOpc() {
		return segOpc == null ? BigDecimal.ZERO : segOpc;
	}

	public void setSegOpc(BigDecimal segOpc) {
		this.segOpc = segOpc;
	}

	public BigDecimal getTotal() {
		// total is stored as given and never computed from passagens, seguro, bagagens or segOpc
		// here, so it only matches their sum if the caller sets it so.
		return total == null ? BigDecimal.ZERO : total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getOrd() {
		return ord == null ? BigDecimal.ZERO : ord;
	}

	public void setOrd(BigDecimal ord) {
		this.ord = ord;
	}

	public BigDecimal getExtra() {
		return extra == null ? BigDecimal.ZERO : extra;
	}

	public void setExtra(BigDecimal extra) {
		this.extra = extra;
	}

	public BigDecimal getAbsol() {
		return absol == null ? BigDecimal.ZERO : absol;
	}

	public void setAbsol(BigDecimal absol) {
		this.absol = absol;
	}

	public BigDecimal getMediaReceitaViagem() {
		return mediaReceitaViagem == null ? BigDecimal.ZERO : mediaReceitaViagem;
	}

	public void setMediaReceitaViagem(BigDecimal mediaReceitaViagem) {
		this.mediaReceitaViagem = mediaReceitaViagem;
	}

	public BigDecimal getTotalViagem() {
		return totalViagem == null ? BigDecimal.ZERO : totalViagem;
	}

	public void setTotalViagem(BigDecimal totalViagem) {
		this.totalViagem = totalViagem;
	}

	public BigDecimal getKmRodado() {
		return kmRodado == null ? BigDecimal.ZERO : kmRodado;
	}

	public void setKmRodado(BigDecimal kmRodado) {
		this.kmRodado = kmRodado;
	}

	public BigDecimal getEquivalente() {
		return equivalente == null ? BigDecimal.ZERO : equivalente;
	}

	public void setEquivalente(BigDecimal equivalente) {
		this.equivalente = equivalente;
	}

	public BigDecimal getMpa() {
		return mpa == null ? BigDecimal.ZERO : mpa;
	}

	public void setMpa(BigDecimal mpa) {
		this.mpa = mpa;
	}

	public BigDecimal getMpe() {
		return mpe == null ? BigDecimal.ZERO : mpe;
	}

	public void setMpe(BigDecimal mpe) {
		this.mpe = mpe;
	}

	public BigDecimal getRsKm() {
		return rsKm == null ? BigDecimal.ZERO : rsKm;
	}

	public void setRsKm(BigDecimal rsKm) {
		this.rsKm = rsKm;
	}

	public BigDecimal getEq() {
		return eq == null ? BigDecimal.ZERO : eq;
	}

	public void setEq(BigDecimal eq) {
		this.eq = eq;
	}

	public BigDecimal getRsViagem() {
		return rsViagem == null ? BigDecimal.ZERO : rsViagem;
	}

	public void setRsViagem(BigDecimal rsViagem) {
		this.rsViagem = rsViagem;
	}

	public BigDecimal getPaxKmOfertado() {
		return paxKmOfertado == null ? BigDecimal.ZERO : paxKmOfertado;
	}

	public void setPaxKmOfertado(BigDecimal paxKmOfertado) {
		this.paxKmOfertado = paxKmOfertado;
	}

	public BigDecimal getPaxKmTransportado() {
		return paxKmTransportado == null ? BigDecimal.ZERO : paxKmTransportado;
	}

	public void setPaxKmTransportado(BigDecimal paxKmTransportado) {
		this.paxKmTransportado = paxKmTransportado;
	}

	public BigDecimal getIap() {
		return iap == null ? BigDecimal.ZERO : iap;
	}

	public void setIap(BigDecimal iap) {
		this.iap = iap;
	}

	public BigDecimal getTxEmbarque() {
		// Unlike tarifa or seguro, this returns the raw field, so an unset value reaches callers
		// as null.
		return txEmbarque;
	}

	public void setTxEmbarque(BigDecimal txEmbarque) {
		this.txEmbarque = txEmbarque;
	}

	public BigDecimal getPedagio() {
		// No zero default; null is returned when the value was never set.
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getOrdLinha() {
		// Returned as stored, possibly null, unlike the zero-defaulted ord and extra.
		return ordLinha;
	}

	public void setOrdLinha(BigDecimal ordLinha) {
		this.ordLinha = ordLinha;
	}

	public BigDecimal getExtraLinha() {
		return extraLinha;
	}

	public void setExtraLinha(BigDecimal extraLinha) {
		this.extraLinha = extraLinha;
	}

	public BigDecimal getSomaExtensaoTrecho() {
		// Returns null when unset; it is not derived from extensao here.
		return somaExtensaoTrecho;
	}

	public void setSomaExtensaoTrecho(BigDecimal somaExtensaoTrecho) {
		this.somaExtensaoTrecho = somaExtensaoTrecho;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public Boolean getIsDoubleDeck() {
		// Can return null, so unboxing it directly in a condition throws NullPointerException when
		// the flag was never set.
		return isDoubleDeck;
	}

	public void setIsDoubleDeck(Boolean isDoubleDeck) {
		this.isDoubleDeck = isDoubleDeck;
	}
}
