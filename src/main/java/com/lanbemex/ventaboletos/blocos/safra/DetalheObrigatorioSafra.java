package com.lanbemex.ventaboletos.blocos.safra;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.enuns.Aceite;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Título da remessa Safra: conta da empresa, documento, valores, datas e dados do pagador.
 */
public class DetalheObrigatorioSafra implements DetalheObrigatorio {

	private Integer idBoletoFechamento;
	/**
	 * The company's registration kind is an Integer in cpfCnpj. Its number is text in numCpfCnpj
	 * and keeps leading zeros.
	 */
	private Integer cpfCnpj;
	private String numCpfCnpj;
	private String numAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private String nossoNumero;
	private Date vencimento;
	/**
	 * Unlike the Caixa detail, none of the amounts here start at zero. An amount that is never set
	 * stays null.
	 */
	private BigDecimal valor;
	private Aceite aceite;
	/**
	 * The Date setters store the caller's object, so later changes to that Date show up here too.
	 */
	private Date dataEmissao;
	private String instrucao1;
	private String instrucao2;
	/**
	 * percMulta is a percentage rather than an amount, and its date is held separately in
	 * dataMulta.
	 */
	private BigDecimal percMulta;
	private BigDecimal jurosDeMora;
	private Date dataMulta;
	private Date dataLimiteDesconto;
	private BigDecimal valorDesconto;
	private BigDecimal valorIOF;
	private BigDecimal valorAbatimentoConcedido;
	/**
	 * tipoInscricaoPagador and numeroInscricaoPagador describe the same payer document and are set
	 * separately. Nothing here checks that they agree.
	 */
	private TipoInscricaoPagador tipoInscricaoPagador;
	private String numeroInscricaoPagador;
	private String nomePagador;
	private String enderecoPagador;
	private String bairroPagador;
	private String cepPagador;
	private String cidadePagador;
	private String estadoPagador;
	private String sacadorAvalista;
	/**
	 * Each detail carries the file's sequence number as well as its own record number.
	 */
	private Integer numeroSequencialRemessa;
	/**
	 * numeroSequencialRegistro is set only through the DetalheObrigatorio setter near the end of
	 * the class.
	 */
	private Integer numeroSequencialRegistro;

	/**
	 * @param cpfCnpj Tipo de inscrição da empresa
	 */
	public void setCpfCnpj(Integer cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	/**
	 * @param numCpfCnpj CNPJ da empresa
	 */
	public void setNumCpfCnpj(String numCpfCnpj) {
		this.numCpfCnpj = numCpfCnpj;
	}

	/**
	 * @param numAgencia Agência
	 */
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	/**
	 * @param numContaCorrente Conta corrente
	 */
	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}

	/**
	 * @param digContaCorrente Dígito da conta corrente
	 */
	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}

	/**
	 * @param nossoNumero Nosso número
	 */
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	/**
	 * @param vencimento Data de vencimento
	 */
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	/**
	 * @param valor Valor do título
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * @param aceite Aceite
	 */
	public void setAceite(Aceite aceite) {
		this.aceite = aceite;
	}

	/**
	 * @param dataEmissao Data de emissão
	 */
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * @param instrucao1 Primeira instrução
	 */
	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}

	/**
	 * @param instrucao2 Segunda instrução
	 */
	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}

	/**
	 * @param percMulta Percentual de multa
	 */
	public void setPercMulta(BigDecimal percMulta) {
		this.percMulta = percMulta;
	}

	/**
	 * @param jurosDeMora Juros de mora
	 */
	public void setJurosDeMora(BigDecimal jurosDeMora) {
		this.jurosDeMora = jurosDeMora;
	}

	/**
	 * @param dataMulta Data da multa
	 */
	public void setDataMulta(Date dataMulta) {
		this.dataMulta = dataMulta;
	}

	/**
	 * @param dataLimiteDesconto Data limite do desconto
	 */
	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}

	/**
	 * @param valorDesconto Valor do desconto
	 */
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * @param valorIOF Valor do IOF
	 */
	public void setValorIOF(BigDecimal valorIOF) {
		this.valorIOF = valorIOF;
	}

	/**
	 * @param valorAbatimentoConcedido Valor do abatimento
	 */
	public void setValorAbatimentoConcedido(BigDecimal valorAbatimentoConcedido) {
		this.valorAbatimentoConcedido = valorAbatimentoConcedido;
	}

	/**
	 * @param tipoInscricaoPagador Tipo de inscrição do pagador
	 */
	public void setTipoInscricaoPagador(TipoInscricaoPagador tipoInscricaoPagador) {
		this.tipoInscricaoPagador = tipoInscricaoPagador;
	}

	/**
	 * @param numeroInscricaoPagador CPF/CNPJ do pagador
	 */
	public void setNumeroInscricaoPagador(String numeroInscricaoPagador) {
		this.numeroInscricaoPagador = numeroInscricaoPagador;
	}

	/**
	 * @param nomePagador Nome do pagador
	 */
	public void setNomePagador(String nomePagador) {
		this.nomePagador = nomePagador;
	}

	/**
	 * @param enderecoPagador Endereço do pagador
	 */
	public void setEnderecoPagador(String enderecoPagador) {
		this.enderecoPagador = enderecoPagador;
	}

	/**
	 * @param bairroPagador Bairro do pagador
	 */
	public void setBairroPagador(String bairroPagador) {
		this.bairroPagador = bairroPagador;
	}

	/**
	 * @param cepPagador CEP do pagador
	 */
	public void setCepPagador(String cepPagador) {
		this.cepPagador = cepPagador;
	}

	/**
	 * @param cidadePagador Cidade do pagador
	 */
	public void setCidadePagador(String cidadePagador) {
		this.cidadePagador = cidadePagador;
	}

	/**
	 * @param estadoPagador UF do pagador
	 */
	public void setEstadoPagador(String estadoPagador) {
		this.estadoPagador = estadoPagador;
	}

	/**
	 * @param sacadorAvalista Sacador/avalista
	 */
	public void setSacadorAvalista(String sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}

	/**
	 * @param numeroSequencialRemessa Número sequencial da remessa
	 */
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}

	@Override
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}

	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

}
