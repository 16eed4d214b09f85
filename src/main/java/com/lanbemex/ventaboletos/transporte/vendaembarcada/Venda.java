/*
 * Gathers one sale in a single mutable object: identifiers, opening and last-send dates, state and
 * error text, document and authorization fields, payment codes, tax, fare and change amounts,
 * passenger data and route data. Every field starts null and is reached through getters and
 * setters that do no checks. Each of the two Boolean flags has two accessor pairs over one field.
 * isValid judges a sale by viagemId alone, and toString renders most fields under the label
 * VendaVO. Unlike ManifestoFiscal and OperacaoVO, this class does not implement Serializable.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.util.Date;

public class Venda {

	private String codigoVendaSistema;
	private Long codigoAgencia;
	/**
	 * The three Date fields hold mutable java.util.Date objects that the setters store and the
	 * getters return by reference, so changing a Date obtained from a getter also changes this
	 * sale.
	 */
	private Date dataAberturaViagem;
	private Date dataAberturaVenda;
	/**
	 * Only its setter updates it; nothing here records a send attempt on its own.
	 */
	private Date dataUltimaTentativaEnvio;
	private Integer estadoId;
	/**
	 * Held as a String rather than a Boolean, so any text the caller sets is kept. toString prints
	 * it under the label isContingencia, which differs from the accessor name.
	 */
	private String contingencia;
	private String msgErroEmbarcada;
	private String numOperacion;
	/**
	 * Ticket number and seat are Strings, so leading zeros such as a seat of 05 survive. numeroBpe
	 * and serieBpe below are Integers and would turn 05 into 5.
	 */
	private String numeroBilhete;
	private String poltrona;
	private String uf;
	/**
	 * vendaIdEmbarcada is an Integer while vendaIdFb is a String, so the two ids cannot be
	 * compared without converting one of them.
	 */
	private Integer vendaIdEmbarcada;
	private String assinatura;
	private String cbp;
	private String chave;
	private String chBpe;
	private Integer dispositivoId;
	private String imei;
	private Integer numeroBpe;
	private String protocoloAutorizacao;
	private Integer serieBpe;
	private String tipoBpe;
	private Long codigoOperador;
	/**
	 * Payment form and type are free-text codes; no list of allowed values is enforced here.
	 */
	private String codigoFormaPagamento;
	private String codigoTipoPagamento;
	/**
	 * Wrapper Booleans have three states: true, false, and null until set. Unboxing a null one
	 * into boolean throws NullPointerException.
	 */
	private Boolean isTaxaEmbarqueMarcado;
	private Boolean isSeguroMarcado;
	private String tipoDesconto;
	/**
	 * Percentages and amounts are Double with no initial value, so an untouched one is null,
	 * unlike OperacaoVO where the amounts start at 0.0. Code that adds them has to handle null
	 * first.
	 */
	private Double porcentagemICMS;
	private Double porcentagemOutrosTributos;
	private Double valorOutrosTributos;
	private Double valorTaxaEmbarque;
	private Double valorICMS;
	private Double valorSeguro;
	private Double valorTarifa;
	private Double valorDesconto;
	private Double valorPedagio;
	private Double valorOutros;
	/**
	 * Stored exactly as given: nothing here derives it from tarifa, taxa, seguro, pedagio, outros
	 * and desconto or checks that it matches them, so whoever calls the setter alone decides the
	 * total.
	 */
	private Double valorTotalBilhete;
	private Double valorTroco;
	/**
	 * Passenger fields are stored as given, with no format check on the document or on
	 * celularPassageiro below.
	 */
	private String documentoPassageiro;
	private String nomePassageiro;
	/**
	 * Types line up with OperacaoVO: its String empresaId, Integer origemId and destinoId, and
	 * Long linhaId map onto codigoEmpresa, codigoOrigem, codigoDestino and codigoLinha with no
	 * conversion.
	 */
	private String codigoEmpresa;
	private Integer codigoOrigem;
	private String descricaoCidadeOrigem;
	private String descricaoEstadoOrigem;
	private Integer codigoDestino;
	private String descricaoCidadeDestino;
	private String descricaoEstadoDestino;
	private Long codigoLinha;
	/**
	 * codigoHorario is a numeric id and horaHorario is free text; nothing ties the two together or
	 * checks the time format.
	 */
	private Integer codigoHorario;
	private String horaHorario;
	private String sentido;
	private String nomeEmpresa;
	private String prefixo;
	private Integer viagemId;
	private Long boletoId;
	private String numFolio;
	/**
	 * Despite the counter name, nothing here increments it; it changes only through its setter.
	 */
	private Integer contadorCupomDeEmbarque;
	private String divId;
	/**
	 * ccf is an Integer while coo, divId and subSerie are Strings. numDiv is a separate Integer
	 * from divId, and nothing here keeps numDiv and divId consistent.
	 */
	private Integer ccf;
	private String coo;
	private String subSerie;
	private String vendaIdFb;
	private Integer numDiv;
	private String celularPassageiro;
	private String codigoMoniitrip;
	private String serieImpressoraFiscal;

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}

	public String getSerieImpressoraFiscal() {
		return serieImpressoraFiscal;
	}

	public void setSerieImpressoraFiscal(String serieImpressoraFiscal) {
		this.serieImpressoraFiscal = serieImpressoraFiscal;
	}

	public String getCodigoMoniitrip() {
		return codigoMoniitrip;
	}

	public void setCodigoMoniitrip(String codigoMoniitrip) {
		this.codigoMoniitrip = codigoMoniitrip;
	}

	public String getCelularPassageiro() {
		return celularPassageiro;
	}

	public void setCelularPassageiro(String celularPassageiro) {
		this.celularPassageiro = celularPassageiro;
	}

	public Integer getNumDiv() {
		return numDiv;
	}

	public void setNumDiv(Integer numDiv) {
		this.numDiv = numDiv;
	}

	public String getDescricaoEstadoOrigem() {
		return descricaoEstadoOrigem;
	}

	public void setDescricaoEstadoOrigem(String descricaoEstadoOrigem) {
		this.descricaoEstadoOrigem = descricaoEstadoOrigem;
	}

	public String getDescricaoEstadoDestino() {
		return descricaoEstadoDestino;
	}

	public void setDescricaoEstadoDestino(String descricaoEstadoDestino) {
		this.descricaoEstadoDestino = descricaoEstadoDestino;
	}

	public String getDescricaoCidadeOrigem() {
		return descricaoCidadeOrigem;
	}

	/**
	 * The parameter is named descricaoOrigem but the value lands in descricaoCidadeOrigem, and the
	 * destination setter below does the same. descricaoEstadoOrigem is a separate field with its
	 * own setter.
	 */
	public void setDescricaoCidadeOrigem(String descricaoOrigem) {
		this.descricaoCidadeOrigem = descricaoOrigem;
	}

	public String getDescricaoCidadeDestino() {
		return descricaoCidadeDestino;
	}

	public void setDescricaoCidadeDestino(String descricaoDestino) {
		this.descricaoCidadeDestino = descricaoDestino;
	}

	public String getHoraHorario() {
		return horaHorario;
	}

	public void setHoraHorario(String horaHorario) {
		this.horaHorario = horaHorario;
	}

	public String getSentido() {
		return sentido;
	}

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getVendaIdFb() {
		return vendaIdFb;
	}

	public void setVendaIdFb(String vendaIdFb) {
		this.vendaIdFb = vendaIdFb;
	}

	public String getContingencia() {
		return contingencia;
	}

	public void setContingencia(String contingencia) {
		this.contingencia = contingencia;
	}

	/**
	 * This pair and getIsTaxaEmbarqueMarcado/setIsTaxaEmbarqueMarcado read and write the same
	 * isTaxaEmbarqueMarcado field, so a value set through either is returned by both getters; the
	 * seguro flag is paired the same way.
	 */
	public Boolean getTaxaEmbarqueMarcado() {
		return isTaxaEmbarqueMarcado;
	}

	public void setTaxaEmbarqueMarcado(Boolean taxaEmbarqueMarcado) {
		this.isTaxaEmbarqueMarcado = taxaEmbarqueMarcado;
	}

	public Boolean getSeguroMarcado() {
		return isSeguroMarcado;
	}

	public void setSeguroMarcado(Boolean seguroMarcado) {
		this.isSeguroMarcado = seguroMarcado;
	}

	public Integer getContadorCupomDeEmbarque() {
		return contadorCupomDeEmbarque;
	}

	public void setContadorCupomDeEmbarque(Integer contadorCupomDeEmbarque) {
		this.contadorCupomDeEmbarque = contadorCupomDeEmbarque;
	}

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}

	public Integer getCcf() {
		return ccf;
	}

	public void setCcf(Integer ccf) {
		this.ccf = ccf;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getSubSerie() {
		return subSerie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public String getCodigoVendaSistema() {
		return codigoVendaSistema;
	}

	public void setCodigoVendaSistema(String codigoVendaSistema) {
		this.codigoVendaSistema = codigoVendaSistema;
	}

	public Long getCodigoAgencia() {
		return codigoAgencia;
	}

	public void setCodigoAgencia(Long codigoAgencia) {
		this.codigoAgencia = codigoAgencia;
	}

	public Date getDataAberturaViagem() {
		return dataAberturaViagem;
	}

	public void setDataAberturaViagem(Date dataAberturaViagem) {
		this.dataAberturaViagem = dataAberturaViagem;
	}

	public Date getDataAberturaVenda() {
		return dataAberturaVenda;
	}

	public void setDataAberturaVenda(Date dataAberturaVenda) {
		this.dataAberturaVenda = dataAberturaVenda;
	}

	public Date getDataUltimaTentativaEnvio() {
		return dataUltimaTentativaEnvio;
	}

	public void setDataUltimaTentativaEnvio(Date dataUltimaTentativaEnvio) {
		this.dataUltimaTentativaEnvio = dataUltimaTentativaEnvio;
	}

	public String getMsgErroEmbarcada() {
		return msgErroEmbarcada;
	}

	public void setMsgErroEmbarcada(String msgErroEmbarcada) {
		this.msgErroEmbarcada = msgErroEmbarcada;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getNumeroBilhete() {
		return numeroBilhete;
	}

	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public Integer getVendaIdEmbarcada() {
		return vendaIdEmbarcada;
	}

	public void setVendaIdEmbarcada(Integer vendaIdEmbarcada) {
		this.vendaIdEmbarcada = vendaIdEmbarcada;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public String getAssinatura() {
		return assinatura;
	}

	public void setAssinatura(String assinatura) {
		this.assinatura = assinatura;
	}

	public String getCbp() {
		return cbp;
	}

	public void setCbp(String cbp) {
		this.cbp = cbp;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getChBpe() {
		return chBpe;
	}

	public void setChBpe(String chBpe) {
		this.chBpe = chBpe;
	}

	public Integer getDispositivoId() {
		return dispositivoId;
	}

	public void setDispositivoId(Integer dispositivoId) {
		this.dispositivoId = dispositivoId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public Integer getNumeroBpe() {
		return numeroBpe;
	}

	public void setNumeroBpe(Integer numeroBpe) {
		this.numeroBpe = numeroBpe;
	}

	public String getProtocoloAutorizacao() {
		return protocoloAutorizacao;
	}

	public void setProtocoloAutorizacao(String protocoloAutorizacao) {
		this.protocoloAutorizacao = protocoloAutorizacao;
	}

	public Integer getSerieBpe() {
		return serieBpe;
	}

	public void setSerieBpe(Integer serieBpe) {
		this.serieBpe = serieBpe;
	}

	public String getTipoBpe() {
		return tipoBpe;
	}

	public void setTipoBpe(String tipoBpe) {
		this.tipoBpe = tipoBpe;
	}

	public Long getCodigoOperador() {
		return codigoOperador;
	}

	public void setCodigoOperador(Long codigoOperador) {
		this.codigoOperador = codigoOperador;
	}

	public String getCodigoFormaPagamento() {
		return codigoFormaPagamento;
	}

	public void setCodigoFormaPagamento(String codigoFormaPagamento) {
		this.codigoFormaPagamento = codigoFormaPagamento;
	}

	public String getCodigoTipoPagamento() {
		return codigoTipoPagamento;
	}

	public void setCodigoTipoPagamento(String codigoTipoPagamento) {
		this.codigoTipoPagamento = codigoTipoPagamento;
	}

	/**
	 * Under JavaBeans naming this getter exposes a second property, isTaxaEmbarqueMarcado, next to
	 * taxaEmbarqueMarcado. Both are views of one field, so writing one changes the other.
	 */
	public Boolean getIsTaxaEmbarqueMarcado() {
		return isTaxaEmbarqueMarcado;
	}

	public void setIsTaxaEmbarqueMarcado(Boolean taxaEmbarqueMarcado) {
		this.isTaxaEmbarqueMarcado = taxaEmbarqueMarcado;
	}

	/**
	 * The seguro flag is doubled the same way: getIsSeguroMarcado and getSeguroMarcado always
	 * return the same value.
	 */
	public Boolean getIsSeguroMarcado() {
		return isSeguroMarcado;
	}

	public void setIsSeguroMarcado(Boolean seguroMarcado) {
		this.isSeguroMarcado = seguroMarcado;
	}

	public Double getPorcentagemICMS() {
		return porcentagemICMS;
	}

	public void setPorcentagemICMS(Double porcentagemICMS) {
		this.porcentagemICMS = porcentagemICMS;
	}

	public Double getPorcentagemOutrosTributos() {
		return porcentagemOutrosTributos;
	}

	public void setPorcentagemOutrosTributos(Double porcentagemOutrosTributos) {
		this.porcentagemOutrosTributos = porcentagemOutrosTributos;
	}

	public String getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(String tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public Double getValorOutrosTributos() {
		return valorOutrosTributos;
	}

	public void setValorOutrosTributos(Double valorOutrosTributos) {
		this.valorOutrosTributos = valorOutrosTributos;
	}

	public Double getValorTaxaEmbarque() {
		return valorTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(Double valorTaxaEmbarque) {
		this.valorTaxaEmbarque = valorTaxaEmbarque;
	}

	public Double getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(Double valorICMS) {
		this.valorICMS = valorICMS;
	}

	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public Double getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(Double valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(Double valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public Double getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Double valorOutros) {
		this.valorOutros = valorOutros;
	}

	public Double getValorTotalBilhete() {
		return valorTotalBilhete;
	}

	public void setValorTotalBilhete(Double valorTotalBilhete) {
		this.valorTotalBilhete = valorTotalBilhete;
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public Integer getCodigoOrigem() {
		return codigoOrigem;
	}

	public void setCodigoOrigem(Integer codigoOrigem) {
		this.codigoOrigem = codigoOrigem;
	}

	public Integer getCodigoDestino() {
		return codigoDestino;
	}

	public void setCodigoDestino(Integer codigoDestino) {
		this.codigoDestino = codigoDestino;
	}

	public Long getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(Long codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	public Integer getCodigoHorario() {
		return codigoHorario;
	}

	public void setCodigoHorario(Integer codigoHorario) {
		this.codigoHorario = codigoHorario;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	/**
	 * viagemId is the one field isValid looks at, so clearing it with setViagemId(null) makes an
	 * otherwise complete sale invalid.
	 */
	public Integer getViagemId() {
		return viagemId;
	}

	public void setViagemId(Integer viagemId) {
		this.viagemId = viagemId;
	}

	/**
	 * Checks only that viagemId has been set. A sale with every other field filled but viagemId
	 * null returns false, while a fresh object after setViagemId(0) returns true, since zero and
	 * negative ids are not rejected.
	 */
	public boolean isValid() {
		if (this.viagemId == null) {
			return false;
		}
		return true;
	}

	public Double getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(Double valorTroco) {
		this.valorTroco = valorTroco;
	}

	/**
	 * Builds a one-line dump labelled VendaVO. It prints most fields but leaves out valorTroco,
	 * boletoId, numFolio, numDiv, serieImpressoraFiscal, codigoMoniitrip, celularPassageiro,
	 * horaHorario, sentido, nomeEmpresa and the four city and state descriptions, so a new field
	 * shows up here only if it is added to the concatenation.
	 */
	@Override
	public String toString() {
		// Concatenation turns null fields into the text null, Dates into Date.toString output and
		// Doubles into Double.toString form, for example 12.5, or 1.0E7 for ten million. String
		// fields are wrapped in single quotes, so a null one prints as 'null', except coo, which
		// is printed bare.
		return "VendaVO{" + "codigoVendaSistema='" + codigoVendaSistema + '\'' + ", codigoAgencia=" + codigoAgencia
				+ ", dataAberturaViagem=" + dataAberturaViagem + ", dataAberturaVenda=" + dataAberturaVenda
				+ ", dataUltimaTentativaEnvio=" + dataUltimaTentativaEnvio + ", estadoId=" + estadoId
				+ ", isContingencia='" + contingencia + '\'' + ", msgErroEmbarcada='" + msgErroEmbarcada + '\''
				+ ", numOperacion='" + numOperacion + '\'' + ", numeroBilhete='" + numeroBilhete + '\'' + ", poltrona='"
				+ poltrona + '\'' + ", uf='" + uf + '\'' + ", vendaIdEmbarcada=" + vendaIdEmbarcada + ", assinatura='"
				+ assinatura + '\'' + ", cbp='" + cbp + '\'' + ", chave='" + chave + '\'' + ", chBpe='" + chBpe + '\''
				+ ", dispositivoId=" + dispositivoId + ", imei='" + imei + '\'' + ", numeroBpe=" + numeroBpe
				+ ", protocoloAutorizacao='" + protocoloAutorizacao + '\'' + ", serieBpe=" + serieBpe + ", tipoBpe='"
				+ tipoBpe + '\'' + ", codigoOperador=" + codigoOperador + ", codigoFormaPagamento='"
				+ codigoFormaPagamento + '\'' + ", codigoTipoPagamento='" + codigoTipoPagamento + '\''
				+ ", isTaxaEmbarqueMarcado=" + isTaxaEmbarqueMarcado + ", isSeguroMarcado=" + isSeguroMarcado
				+ ", tipoDesconto='" + tipoDesconto + '\'' + ", porcentagemICMS=" + porcentagemICMS
				+ ", porcentagemOutrosTributos=" + porcentagemOutrosTributos + ", valorOutrosTributos="
				+ valorOutrosTributos + ", valorTaxaEmbarque=" + valorTaxaEmbarque + ", valorICMS=" + valorICMS
				+ ", valorSeguro=" + valorSeguro + ", valorTarifa=" + valorTarifa + ", valorDesconto=" + valorDesconto
				+ ", valorPedagio=" + valorPedagio + ", valorOutros=" + valorOutros + ", valorTotalBilhete="
				+ valorTotalBilhete + ", documentoPassageiro='" + documentoPassageiro + '\'' + ", nomePassageiro='"
				+ nomePassageiro + '\'' + ", codigoEmpresa='" + codigoEmpresa + '\'' + ", codigoOrigem=" + codigoOrigem
				+ ", codigoDestino=" + codigoDestino + ", codigoLinha=" + codigoLinha + ", codigoHorario="
				+ codigoHorario + ", prefixo='" + prefixo + '\'' + ", viagemId=" + viagemId
				+ ", contadorCupomDeEmbarque=" + contadorCupomDeEmbarque + ", divId='" + divId + '\'' + ", ccf=" + ccf
				+ ", coo=" + coo + ", subSerie='" + subSerie + '\'' + ", vendaIdFb='" + vendaIdFb + '\'' + '}';
	}
}
