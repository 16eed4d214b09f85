package com.lanbemex.ventaboletos.blocos.mercantil;

import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Detail record for one title in a Mercantil remittance; cloning is shallow, so dates, BigDecimal
 * values and dadosBoleto are shared with the copy.
 */
public class DetalheObrigatorioMercantil implements DetalheObrigatorio,
		Cloneable {

	private Integer idBoletoFechamento;
	private String agenciaOrigem;
	private String numeroControleDoParticipante;
	private String nossoNumero;
	private String digitoVerificador;
	private Long cnpj;
	/**
	 * Starts at zero rather than null so callers reading it before any set get a number.
	 */
	private Integer QtdPagamento=0;
	/**
	 * Defaults to zero; callers that never set an occurrence code read 0, not null.
	 */
	private Integer codigoDeOcorrencia = 0;
	private Date dataOcorrencia;
	private String numeroDoDocumento;
	private Date vencimento;
	private BigDecimal ValorTitulo;
	private String especieDeTitulo;
	private Date emissao;
	private String instrucao1;
	private String instrucao2;
	/**
	 * Monetary fields default to BigDecimal.ZERO so arithmetic on an unset amount does not throw;
	 * setting them to null removes that guarantee.
	 */
	private BigDecimal valorAtraso = BigDecimal.ZERO;
	private Date dataLimiteDesconto;
	private BigDecimal valorDesconto = BigDecimal.ZERO;
	private BigDecimal valorIOF = BigDecimal.ZERO;
	private BigDecimal valorAbatimentoConcedido = BigDecimal.ZERO;
	private TipoInscricaoPagador tipoInscricaoPagador;
	private Long numeroInscricaoPagador;
	private String nomePagador;
	private String enderecoCompletoPagador;
	private String bairro;
	private String cidade;
	private String estado;
	private String mensagem1;
	private String cepPrefixo;
	private String cepSufixo;
	private String sacadorAvalistaMensagem2;
	/**
	 * Assigned by ArquivoRemessaMercantil.addTitulo from the list position, so a value set by hand
	 * is overwritten when the title is added.
	 */
	private Integer numeroSequencialRegistro;
	private Integer multaPercentual;
	private Integer numeroContrato;
	private Integer seuNumero;
	private DadosBoleto dadosBoleto;
	
	
	@Override
	public void setIdBoletoFechamento(Integer id) {
		this.idBoletoFechamento=id;
	}
	@Override
	public Integer getIdBoletoFechamento() {
		return this.idBoletoFechamento;
	}
	
	/**
	 * Shallow copy through Object.clone; mutable fields such as Date are shared between original
	 * and clone.
	 */
	@Override
	public DetalheObrigatorio clone() throws CloneNotSupportedException {

		return (DetalheObrigatorio) super.clone();
	}


	public String getAgenciaOrigem() {
		return agenciaOrigem;
	}

	public void setAgenciaOrigem(String agenciaOrigem) {
		this.agenciaOrigem = agenciaOrigem;
	}

	/**
	 * @return the numeroControleDoParticipante
	 */
	public String getNumeroControleDoParticipante() {
		return numeroControleDoParticipante;
	}

	/**
	 * @param numeroControleDoParticipante
	 *            the numeroControleDoParticipante to set
	 */
	public void setNumeroControleDoParticipante(
			String numeroControleDoParticipante) {
		this.numeroControleDoParticipante = numeroControleDoParticipante;
	}

	/**
	 * @return the nossoNumero
	 */
	public String getNossoNumero() {
		return nossoNumero;
	}

	/**
	 * @param nossoNumero
	 *            the nossoNumero to set
	 */
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	

	/**
	 * @return the digitoVerificador
	 */
	public String getDigitoVerificador() {
		return digitoVerificador;
	}

	/**
	 * @param digitoVerificador
	 *            the digitoVerificador to set
	 */
	public void setDigitoVerificador(String digitoVerificador) {
		this.digitoVerificador = digitoVerificador;
	}

	/**
	 * @return the qtdPagamento
	 */
	public Integer getQtdPagamento() {
		return QtdPagamento;
	}

	/**
	 * @param qtdPagamento
	 *            the qtdPagamento to set
	 */
	public void setQtdPagamento(Integer qtdPagamento) {
		// Writes the capitalised field QtdPagamento; the parameter name differs only by case.
		QtdPagamento = qtdPagamento;
	}

	/**
	 * @return the codigoDeOcorrencia
	 */
	public Integer getCodigoDeOcorrencia() {
		return codigoDeOcorrencia;
	}

	/**
	 * @param codigoDeOcorrencia
	 *            the codigoDeOcorrencia to set
	 */
	public void setCodigoDeOcorrencia(Integer codigoDeOcorrencia) {
		this.codigoDeOcorrencia = codigoDeOcorrencia;
	}

	/**
	 * @return the dataOcorrencia
	 */
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	/**
	 * @param dataOcorrencia
	 *            the dataOcorrencia to set
	 */
	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}

	/**
	 * @return the numeroDoDocumento
	 */
	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}

	/**
	 * @param numeroDoDocumento
	 *            the numeroDoDocumento to set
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
	 * @param vencimento
	 *            the vencimento to set
	 */
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	/**
	 * @return the valorTitulo
	 */
	public BigDecimal getValorTitulo() {
		return ValorTitulo;
	}

	/**
	 * @param valorTitulo
	 *            the valorTitulo to set
	 */
	public void setValorTitulo(BigDecimal valorTitulo) {
		// Writes the capitalised field ValorTitulo, which has no default and may be null.
		ValorTitulo = valorTitulo;
	}

	/**
	 * @return the especieDeTitulo
	 */
	public String getEspecieDeTitulo() {
		return especieDeTitulo;
	}

	/**
	 * @param especieDeTitulo
	 *            the especieDeTitulo to set
	 */
	public void setEspecieDeTitulo(String especieDeTitulo) {
		this.especieDeTitulo = especieDeTitulo;
	}

	/**
	 * @return the emissao
	 */
	public Date getEmissao() {
		return emissao;
	}

	/**
	 * @param emissao
	 *            the emissao to set
	 */
	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	/**
	 * @return the instrucao1
	 */
	public String getInstrucao1() {
		return instrucao1;
	}

	/**
	 * @param instrucao1
	 *            the instrucao1 to set
	 */
	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}

	/**
	 * @return the instrucao2
	 */
	public String getInstrucao2() {
		return instrucao2;
	}

	/**
	 * @param instrucao2
	 *            the instrucao2 to set
	 */
	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}

	/**
	 * @return the valorAtraso
	 */
	public BigDecimal getValorAtraso() {
		return valorAtraso;
	}

	/**
	 * @param valorAtraso
	 *            the valorAtraso to set
	 */
	public void setValorAtraso(BigDecimal valorAtraso) {
		this.valorAtraso = valorAtraso;
	}

	/**
	 * @return the dataLimiteDesconto
	 */
	public Date getDataLimiteDesconto() {
		return dataLimiteDesconto;
	}

	/**
	 * @param dataLimiteDesconto
	 *            the dataLimiteDesconto to set
	 */
	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}

	/**
	 * @return the valorDesconto
	 */
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	/**
	 * @param valorDesconto
	 *            the valorDesconto to set
	 */
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * @return the valorIOF
	 */
	public BigDecimal getValorIOF() {
		return valorIOF;
	}

	/**
	 * @param valorIOF
	 *            the valorIOF to set
	 */
	public void setValorIOF(BigDecimal valorIOF) {
		this.valorIOF = valorIOF;
	}

	/**
	 * @return the valorAbatimentoConcedido
	 */
	public BigDecimal getValorAbatimentoConcedido() {
		return valorAbatimentoConcedido;
	}

	/**
	 * @param valorAbatimentoConcedido
	 *            the valorAbatimentoConcedido to set
	 */
	public void setValorAbatimentoConcedido(
			BigDecimal valorAbatimentoConcedido) {
		this.valorAbatimentoConcedido = valorAbatimentoConcedido;
	}

	/**
	 * @return the tipoInscricaoPagador
	 */
	public TipoInscricaoPagador getTipoInscricaoPagador() {
		return tipoInscricaoPagador;
	}

	/**
	 * @param tipoInscricaoPagador
	 *            the tipoInscricaoPagador to set
	 */
	public void setTipoInscricaoPagador(
			TipoInscricaoPagador tipoInscricaoPagador) {
		this.tipoInscricaoPagador = tipoInscricaoPagador;
	}

	/**
	 * @return the numeroInscricaoPagador
	 */
	public Long getNumeroInscricaoPagador() {
		return numeroInscricaoPagador;
	}

	/**
	 * @param numeroInscricaoPagador
	 *            the numeroInscricaoPagador to set
	 */
	public void setNumeroInscricaoPagador(Long numeroInscricaoPagador) {
		this.numeroInscricaoPagador = numeroInscricaoPagador;
	}

	/**
	 * @return the nomePagador
	 */
	public String getNomePagador() {
		return nomePagador;
	}

	/**
	 * @param nomePagador
	 *            the nomePagador to set
	 */
	public void setNomePagador(String nomePagador) {
		this.nomePagador = nomePagador;
	}

	/**
	 * @return the enderecoCompletoPagador
	 */
	public String getEnderecoCompletoPagador() {
		return enderecoCompletoPagador;
	}

	/**
	 * @param enderecoCompletoPagador
	 *            the enderecoCompletoPagador to set
	 */
	public void setEnderecoCompletoPagador(String enderecoCompletoPagador) {
		this.enderecoCompletoPagador = enderecoCompletoPagador;
	}

	

	/**
	 * @return the mensagem1
	 */
	public String getMensagem1() {
		return mensagem1;
	}

	/**
	 * @param mensagem1
	 *            the mensagem1 to set
	 */
	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}

	/**
	 * @return the sacadorAvalistaMensagem2
	 */
	public String getSacadorAvalistaMensagem2() {
		return sacadorAvalistaMensagem2;
	}

	/**
	 * @param sacadorAvalistaMensagem2
	 *            the sacadorAvalistaMensagem2 to set
	 */
	public void setSacadorAvalistaMensagem2(String sacadorAvalistaMensagem2) {
		this.sacadorAvalistaMensagem2 = sacadorAvalistaMensagem2;
	}

	/**
	 * @return the numeroSequencialRegistro
	 */
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	/**
	 * @param numeroSequencialRegistro
	 *            the numeroSequencialRegistro to set
	 */
	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

	public DadosBoleto getDadosBoleto() {
		return dadosBoleto;
	}

	public void setDadosBoleto(DadosBoleto dadosBoleto) {
		this.dadosBoleto = dadosBoleto;
	}
	/**
	 * @return the multaPercentual
	 */
	public Integer getMultaPercentual() {
		return multaPercentual;
	}

	/**
	 * @param multaPercentual
	 *            the multaPercentual to set
	 */
	public void setMultaPercentual(Integer multaPercentual) {
		this.multaPercentual = multaPercentual;
	}

	/**
	 * The postal code is kept as two separate strings; neither part is validated or padded here.
	 */
	public String getCepPrefixo() {
		return cepPrefixo;
	}

	public void setCepPrefixo(String cepPrefixo) {
		this.cepPrefixo = cepPrefixo;
	}

	public String getCepSufixo() {
		return cepSufixo;
	}

	public void setCepSufixo(String cepSufixo) {
		this.cepSufixo = cepSufixo;
	}

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	public Integer getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(Integer numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	public Integer getSeuNumero() {
		return seuNumero;
	}

	public void setSeuNumero(Integer seuNumero) {
		this.seuNumero = seuNumero;
	}
	public String getBairro() {
		return bairro;
	}
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}
	public String getCidade() {
		return cidade;
	}
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}

}
