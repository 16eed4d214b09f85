/*
 * Holds one ticket sold on board as a flat set of nullable fields: route ids with their
 * descriptions, cash and sale opening dates and times, passenger documents and name, fare parts,
 * and the cancelled and printed flags. It has only getters and setters, so every field stays null
 * until set. Nothing checks that the fare parts add up to valorTotalBilhete.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One ticket sold on board, as read back from the device database, with the device it came
 * from and whether it was printed.
 */
public class PassagemEmbarcadaVO {

	private String classe;
	/**
	 * The ticket number is an Integer, while numDIV and codigoVenda are strings that keep the
	 * exact text given.
	 */
	private Integer numeroBilhete;
	private String numDIV;
	private Integer codigoHorario;
	private Integer codigoSessao;
	private String codigoVeiculo;
	private String codigoVenda;
	/**
	 * Opening dates and opening hours are held in separate Date fields (dataAbertura* and
	 * horaAbertura*), so a reader that needs one moment must combine a date field with its hour
	 * field.
	 */
	private Date dataAberturaCaixa;
	private Date dataAberturaVenda;
	private Date dataAberturaViagem;
	/**
	 * Origin, destination and line appear twice: as Integer ids here and as text in
	 * descricaoOrigem, descricaoDestino and descricaoLinha. The class does not keep the two in
	 * step.
	 */
	private Integer destino;
	private String documentoRG;
	/**
	 * Passenger documents are plain strings, and no format check is made.
	 */
	private String documentoCPF;
	private String nomePassageiro;
	private Integer empresaId;
	private Date horaAberturaCaixa;
	private Date horaAberturaVenda;
	private Date horaFechamento;
	private Integer linha;
	/**
	 * operador is an Integer, while operadorCVE, further down, holds a separate string value.
	 */
	private Integer operador;
	private Integer origem;
	private Integer pda;
	private String tipoVenda;
	/**
	 * The fare parts use BigDecimal. valorTotalBilhete is stored on its own and is not computed
	 * from the other amounts.
	 */
	private BigDecimal valorOutros;
	private BigDecimal valorPedagio;
	private BigDecimal valorSeguro;
	private BigDecimal valorTaxaEmbarque;
	private BigDecimal valorTotalBilhete;
	/**
	 * A boxed Boolean, so a cancel flag that was never set stays null rather than false.
	 */
	private Boolean vendaCancelada;
	private String descricaoDestino;
	private String descricaoLinha;
	private String descricaoOrigem;
	/**
	 * dataViagem is separate from dataAberturaViagem, and neither is derived from the other.
	 */
	private Date dataViagem;
	private String operadorCVE;
	/**
	 * The device id is a Long, unlike the Integer pda field.
	 */
	private Long dispositivoID;
	private String ecf;
	private Boolean impresso;

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public Integer getNumeroBilhete() {
		return numeroBilhete;
	}

	public void setNumeroBilhete(Integer numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}

	public String getNumDIV() {
		return numDIV;
	}

	public void setNumDIV(String numDIV) {
		this.numDIV = numDIV;
	}

	public Integer getCodigoHorario() {
		return codigoHorario;
	}

	public void setCodigoHorario(Integer codigoHorario) {
		this.codigoHorario = codigoHorario;
	}

	public Integer getCodigoSessao() {
		return codigoSessao;
	}

	public void setCodigoSessao(Integer codigoSessao) {
		this.codigoSessao = codigoSessao;
	}

	public String getCodigoVeiculo() {
		return codigoVeiculo;
	}

	public void setCodigoVeiculo(String codigoVeiculo) {
		this.codigoVeiculo = codigoVeiculo;
	}

	public String getCodigoVenda() {
		return codigoVenda;
	}

	public void setCodigoVenda(String codigoVenda) {
		this.codigoVenda = codigoVenda;
	}

	/**
	 * Date getters return the stored object itself, not a copy, so changing the returned Date also
	 * changes this ticket.
	 */
	public Date getDataAberturaCaixa() {
		return dataAberturaCaixa;
	}

	/**
	 * The setter keeps the caller's Date reference, so later changes to that object show up here.
	 */
	public void setDataAberturaCaixa(Date dataAberturaCaixa) {
		this.dataAberturaCaixa = dataAberturaCaixa;
	}

	public Date getDataAberturaVenda() {
		return dataAberturaVenda;
	}

	public void setDataAberturaVenda(Date dataAberturaVenda) {
		this.dataAberturaVenda = dataAberturaVenda;
	}

	public Date getDataAberturaViagem() {
		return dataAberturaViagem;
	}

	public void setDataAberturaViagem(Date dataAberturaViagem) {
		this.dataAberturaViagem = dataAberturaViagem;
	}

	public Integer getDestino() {
		return destino;
	}

	public void setDestino(Integer destino) {
		this.destino = destino;
	}

	public String getDocumentoRG() {
		return documentoRG;
	}

	public void setDocumentoRG(String documentoRG) {
		this.documentoRG = documentoRG;
	}

	public String getDocumentoCPF() {
		return documentoCPF;
	}

	public void setDocumentoCPF(String documentoCPF) {
		this.documentoCPF = documentoCPF;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Date getHoraAberturaCaixa() {
		return horaAberturaCaixa;
	}

	public void setHoraAberturaCaixa(Date horaAberturaCaixa) {
		this.horaAberturaCaixa = horaAberturaCaixa;
	}

	public Date getHoraAberturaVenda() {
		return horaAberturaVenda;
	}

	public void setHoraAberturaVenda(Date horaAberturaVenda) {
		this.horaAberturaVenda = horaAberturaVenda;
	}

	public Date getHoraFechamento() {
		return horaFechamento;
	}

	public void setHoraFechamento(Date horaFechamento) {
		this.horaFechamento = horaFechamento;
	}

	public Integer getLinha() {
		return linha;
	}

	public void setLinha(Integer linha) {
		this.linha = linha;
	}

	public Integer getOperador() {
		return operador;
	}

	public void setOperador(Integer operador) {
		this.operador = operador;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public Integer getPda() {
		return pda;
	}

	public void setPda(Integer pda) {
		this.pda = pda;
	}

	public String getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public BigDecimal getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(BigDecimal valorOutros) {
		this.valorOutros = valorOutros;
	}

	public BigDecimal getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(BigDecimal valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public BigDecimal getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(BigDecimal valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public BigDecimal getValorTaxaEmbarque() {
		return valorTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(BigDecimal valorTaxaEmbarque) {
		this.valorTaxaEmbarque = valorTaxaEmbarque;
	}

	public BigDecimal getValorTotalBilhete() {
		return valorTotalBilhete;
	}

	public void setValorTotalBilhete(BigDecimal valorTotalBilhete) {
		this.valorTotalBilhete = valorTotalBilhete;
	}

	/**
	 * Returns the boxed flag, which may be null. Unboxing it straight into a boolean would throw
	 * NullPointerException.
	 */
	public Boolean getVendaCancelada() {
		return vendaCancelada;
	}

	public void setVendaCancelada(Boolean vendaCancelada) {
		this.vendaCancelada = vendaCancelada;
	}

	public String getDescricaoDestino() {
		return descricaoDestino;
	}

	public void setDescricaoDestino(String descricaoDestino) {
		this.descricaoDestino = descricaoDestino;
	}

	public String getDescricaoLinha() {
		return descricaoLinha;
	}

	public void setDescricaoLinha(String descricaoLinha) {
		this.descricaoLinha = descricaoLinha;
	}

	public String getDescricaoOrigem() {
		return descricaoOrigem;
	}

	public void setDescricaoOrigem(String descricaoOrigem) {
		this.descricaoOrigem = descricaoOrigem;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getOperadorCVE() {
		return operadorCVE;
	}

	public void setOperadorCVE(String operadorCVE) {
		this.operadorCVE = operadorCVE;
	}

	public Long getDispositivoID() {
		return dispositivoID;
	}

	public void setDispositivoID(Long dispositivoID) {
		this.dispositivoID = dispositivoID;
	}

	public String getEcf() {
		return ecf;
	}

	public void setEcf(String ecf) {
		this.ecf = ecf;
	}

	/**
	 * May return null when the printed state was never set, so callers should compare with
	 * Boolean.TRUE.
	 */
	public Boolean getImpresso() {
		return impresso;
	}

	public void setImpresso(Boolean impresso) {
		this.impresso = impresso;
	}
}
