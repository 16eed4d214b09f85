package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.enuns.Aceite;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Mandatory detail record for one title. ArquivoRemessaSicoob accepts only this detail type. Payer
 * data is held in the linked DetalheObrigatorioDadosPagadorSicoob.
 */
public class DetalheObrigatorioSicoob implements DetalheObrigatorio {
	
	private Integer loteServico;
	/**
	 * Written only through setNumSeqRegistro. The interface setter setNumeroSequencialRegistro
	 * leaves this field unchanged.
	 */
	private Integer numSeqRegistro;
	private String numAgencia;
	private String digAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private String digAgenciaConta;
	private String nossoNumero;
	private Integer codCarteira;
	private String formaCadTituloBanco;
	private String tipoDocumento;
	private String identEmissaoBloqueto;
	private String identDistribuicao;
	private String numeroDoDocumento;
	private Date vencimento;
	/**
	 * Money amounts use BigDecimal, so no value is rounded through binary floating point. Scale
	 * and rounding are left to the caller.
	 */
	private BigDecimal valor;
	private String agenciaCobradora;
	private String digAgenciaCobradora;
	private Aceite aceite;
	private Date emissao;
	private Integer codMora;
	private Date dataMora;
	private BigDecimal jurosDeMora;
	private Integer codigoDesconto;
	private Date dataDesconto;
	private BigDecimal descontoConcedido;
	private BigDecimal iofDevido;
	private BigDecimal abatimentoConcedido;
	private String nossoNumeroEmp;
	private Integer codigoProtesto;
	private Integer diasProtesto;
	private Integer codigoBaixa;
	private Integer diasBaixa;
	private Integer numeroContrato;
	private String usoExclusivo;
	private Integer idBoletoFechamento;

	/**
	 * Linked payer record. It may be null until it is set, and it keeps its own sequence number.
	 */
	private DetalheObrigatorioDadosPagadorSicoob detalheObrigatorioDadosPagadorSicoob;

	/**
	 * @return the loteServico
	 */
	public Integer getLoteServico() {
		return loteServico;
	}
	/**
	 * @param loteServico the loteServico to set
	 */
	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}
	/**
	 * @return the numSeqRegistro
	 */
	public Integer getNumSeqRegistro() {
		// There is no override of getNumeroSequencialRegistro here, and the interface setter
		// stores nothing. So the number assigned in ArquivoRemessaSicoob.addTitulo is not kept in
		// numSeqRegistro.
		return numSeqRegistro;
	}
	/**
	 * @param numSeqRegistro the numSeqRegistro to set
	 */
	public void setNumSeqRegistro(Integer numSeqRegistro) {
		// The only way to change numSeqRegistro. A caller that wants the file order recorded must
		// call this method itself.
		this.numSeqRegistro = numSeqRegistro;
	}
	/**
	 * @return the numAgencia
	 */
	public String getNumAgencia() {
		return numAgencia;
	}
	/**
	 * @param numAgencia the numAgencia to set
	 */
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}
	/**
	 * @return the digAgencia
	 */
	public String getDigAgencia() {
		return digAgencia;
	}
	/**
	 * @param digAgencia the digAgencia to set
	 */
	public void setDigAgencia(String digAgencia) {
		this.digAgencia = digAgencia;
	}
	/**
	 * @return the numContaCorrente
	 */
	public String getNumContaCorrente() {
		return numContaCorrente;
	}
	/**
	 * @param numContaCorrente the numContaCorrente to set
	 */
	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}
	/**
	 * @return the digContaCorrente
	 */
	public String getDigContaCorrente() {
		return digContaCorrente;
	}
	/**
	 * @param digContaCorrente the digContaCorrente to set
	 */
	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}
	/**
	 * @return the digAgenciaConta
	 */
	public String getDigAgenciaConta() {
		return digAgenciaConta;
	}
	/**
	 * @param digAgenciaConta the digAgenciaConta to set
	 */
	public void setDigAgenciaConta(String digAgenciaConta) {
		this.digAgenciaConta = digAgenciaConta;
	}
	/**
	 * @return the nossoNumero
	 */
	public String getNossoNumero() {
		return nossoNumero;
	}
	/**
	 * @param nossoNumero the nossoNumero to set
	 */
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}
	/**
	 * @return the codCarteira
	 */
	public Integer getCodCarteira() {
		return codCarteira;
	}
	/**
	 * @param codCarteira the codCarteira to set
	 */
	public void setCodCarteira(Integer codCarteira) {
		this.codCarteira = codCarteira;
	}
	/**
	 * @return the formaCadTituloBanco
	 */
	public String getFormaCadTituloBanco() {
		return formaCadTituloBanco;
	}
	/**
	 * @param formaCadTituloBanco the formaCadTituloBanco to set
	 */
	public void setFormaCadTituloBanco(String formaCadTituloBanco) {
		this.formaCadTituloBanco = formaCadTituloBanco;
	}
	/**
	 * @return the tipoDocumento
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	/**
	 * @param tipoDocumento the tipoDocumento to set
	 */
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	/**
	 * @return the identEmissaoBloqueto
	 */
	public String getIdentEmissaoBloqueto() {
		return identEmissaoBloqueto;
	}
	/**
	 * @param identEmissaoBloqueto the identEmissaoBloqueto to set
	 */
	public void setIdentEmissaoBloqueto(String identEmissaoBloqueto) {
		this.identEmissaoBloqueto = identEmissaoBloqueto;
	}
	/**
	 * @return the identDistribuicao
	 */
	public String getIdentDistribuicao() {
		return identDistribuicao;
	}
	/**
	 * @param identDistribuicao the identDistribuicao to set
	 */
	public void setIdentDistribuicao(String identDistribuicao) {
		this.identDistribuicao = identDistribuicao;
	}
	/**
	 * @return the numeroDoDocumento
	 */
	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}
	/**
	 * @param numeroDoDocumento the numeroDoDocumento to set
	 */
	public void setNumeroDoDocumento(String numeroDoDocumento) {
		this.numeroDoDocumento = numeroDoDocumento;
	}
	/**
	 * @return the vencimento
	 */
	public Date getVencimento() {
		return vencimento;
	}
	/**
	 * @param vencimento the vencimento to set
	 */
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}
	/**
	 * @return the valor
	 */
	public BigDecimal getValor() {
		return valor;
	}
	/**
	 * @param valor the valor to set
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	/**
	 * @return the agenciaCobradora
	 */
	public String getAgenciaCobradora() {
		return agenciaCobradora;
	}
	/**
	 * @param agenciaCobradora the agenciaCobradora to set
	 */
	public void setAgenciaCobradora(String agenciaCobradora) {
		this.agenciaCobradora = agenciaCobradora;
	}
	/**
	 * @return the digAgenciaCobradora
	 */
	public String getDigAgenciaCobradora() {
		return digAgenciaCobradora;
	}
	/**
	 * @param digAgenciaCobradora the digAgenciaCobradora to set
	 */
	public void setDigAgenciaCobradora(String digAgenciaCobradora) {
		this.digAgenciaCobradora = digAgenciaCobradora;
	}
	/**
	 * @return the aceite
	 */
	public Aceite getAceite() {
		return aceite;
	}
	/**
	 * @param aceite the aceite to set
	 */
	public void setAceite(Aceite aceite) {
		this.aceite = aceite;
	}
	/**
	 * @return the emissao
	 */
	public Date getEmissao() {
		return emissao;
	}
	/**
	 * @param emissao the emissao to set
	 */
	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}
	/**
	 * @return the codMora
	 */
	public Integer getCodMora() {
		return codMora;
	}
	/**
	 * @param codMora the codMora to set
	 */
	public void setCodMora(Integer codMora) {
		this.codMora = codMora;
	}
	/**
	 * @return the dataMora
	 */
	public Date getDataMora() {
		return dataMora;
	}
	/**
	 * @param dataMora the dataMora to set
	 */
	public void setDataMora(Date dataMora) {
		this.dataMora = dataMora;
	}
	/**
	 * @return the jurosDeMora
	 */
	public BigDecimal getJurosDeMora() {
		return jurosDeMora;
	}
	/**
	 * @param jurosDeMora the jurosDeMora to set
	 */
	public void setJurosDeMora(BigDecimal jurosDeMora) {
		this.jurosDeMora = jurosDeMora;
	}
	/**
	 * @return the codigoDesconto
	 */
	public Integer getCodigoDesconto() {
		return codigoDesconto;
	}
	/**
	 * @param codigoDesconto the codigoDesconto to set
	 */
	public void setCodigoDesconto(Integer codigoDesconto) {
		this.codigoDesconto = codigoDesconto;
	}
	/**
	 * @return the dataDesconto
	 */
	public Date getDataDesconto() {
		return dataDesconto;
	}
	/**
	 * @param dataDesconto the dataDesconto to set
	 */
	public void setDataDesconto(Date dataDesconto) {
		this.dataDesconto = dataDesconto;
	}
	/**
	 * @return the descontoConcedido
	 */
	public BigDecimal getDescontoConcedido() {
		return descontoConcedido;
	}
	/**
	 * @param descontoConcedido the descontoConcedido to set
	 */
	public void setDescontoConcedido(BigDecimal descontoConcedido) {
		this.descontoConcedido = descontoConcedido;
	}
	/**
	 * @return the abatimentoConcedido
	 */
	public BigDecimal getAbatimentoConcedido() {
		return abatimentoConcedido;
	}
	/**
	 * @param abatimentoConcedido the abatimentoConcedido to set
	 */
	public void setAbatimentoConcedido(BigDecimal abatimentoConcedido) {
		this.abatimentoConcedido = abatimentoConcedido;
	}
	/**
	 * @return the nossoNumeroEmp
	 */
	public String getNossoNumeroEmp() {
		return nossoNumeroEmp;
	}
	/**
	 * @param nossoNumeroEmp the nossoNumeroEmp to set
	 */
	public void setNossoNumeroEmp(String nossoNumeroEmp) {
		this.nossoNumeroEmp = nossoNumeroEmp;
	}
	/**
	 * @return the codigoProtesto
	 */
	public Integer getCodigoProtesto() {
		return codigoProtesto;
	}
	/**
	 * @param codigoProtesto the codigoProtesto to set
	 */
	public void setCodigoProtesto(Integer codigoProtesto) {
		this.codigoProtesto = codigoProtesto;
	}
	/**
	 * @return the diasProtesto
	 */
	public Integer getDiasProtesto() {
		return diasProtesto;
	}
	/**
	 * @param diasProtesto the diasProtesto to set
	 */
	public void setDiasProtesto(Integer diasProtesto) {
		this.diasProtesto = diasProtesto;
	}
	/**
	 * @return the codigoBaixa
	 */
	public Integer getCodigoBaixa() {
		return codigoBaixa;
	}
	/**
	 * @param codigoBaixa the codigoBaixa to set
	 */
	public void setCodigoBaixa(Integer codigoBaixa) {
		this.codigoBaixa = codigoBaixa;
	}
	/**
	 * @return the diasBaixa
	 */
	public Integer getDiasBaixa() {
		return diasBaixa;
	}
	/**
	 * @param diasBaixa the diasBaixa to set
	 */
	public void setDiasBaixa(Integer diasBaixa) {
		this.diasBaixa = diasBaixa;
	}
	/**
	 * @return the numeroContrato
	 */
	public Integer getNumeroContrato() {
		return numeroContrato;
	}
	/**
	 * @param numeroContrato the numeroContrato to set
	 */
	public void setNumeroContrato(Integer numeroContrato) {
		this.numeroContrato = numeroContrato;
	}
	/**
	 * @return the usoExclusivo
	 */
	public String getUsoExclusivo() {
		return usoExclusivo;
	}
	/**
	 * @param usoExclusivo the usoExclusivo to set
	 */
	public void setUsoExclusivo(String usoExclusivo) {
		this.usoExclusivo = usoExclusivo;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#getIdBoletoFechamento()
	 */
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#setIdBoletoFechamento(java.lang.Integer)
	 */
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}
	/**
	 * @return the detalheObrigatorioDadosPagadorSicoob
	 */
	public DetalheObrigatorioDadosPagadorSicoob getDetalheObrigatorioDadosPagadorSicoob() {
		return detalheObrigatorioDadosPagadorSicoob;
	}
	/**
	 * @param detalheObrigatorioDadosPagadorSicoob the detalheObrigatorioDadosPagadorSicoob to set
	 */
	public void setDetalheObrigatorioDadosPagadorSicoob(
			DetalheObrigatorioDadosPagadorSicoob detalheObrigatorioDadosPagadorSicoob) {
		this.detalheObrigatorioDadosPagadorSicoob = detalheObrigatorioDadosPagadorSicoob;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#setNumeroSequencialRegistro(java.lang.Integer)
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		// intentionally ignored; numSeqRegistro is set through setNumSeqRegistro
	}
	/**
	 * @return the iofDevido
	 */
	public BigDecimal getIofDevido() {
		return iofDevido;
	}
	/**
	 * @param iofDevido the iofDevido to set
	 */
	public void setIofDevido(BigDecimal iofDevido) {
		this.iofDevido = iofDevido;
	}
	
}
