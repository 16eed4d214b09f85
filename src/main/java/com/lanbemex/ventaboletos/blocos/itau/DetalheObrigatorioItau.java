/*
 * Carries the data for one Itau remittance title: payer identification and address, account and
 * wallet data, amounts, dates, instructions and the attached DadosBoleto, RateioDeCredito and
 * DetalheMulta objects. Every member is a plain accessor except clone, which makes a shallow copy,
 * so copies share any mutable objects. ArquivoRemessaItau.addTitulo stores it after a type check
 * but leaves numeroSequencialRegistro untouched, so the caller sets it. Numeric identifiers are
 * held as Integer or Long, so leading zeros are not kept in those fields.
 */
package com.lanbemex.ventaboletos.blocos.itau;

import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheMulta;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Detalhe Obrigatorio do Itau
 */

public class DetalheObrigatorioItau implements DetalheObrigatorio {
	
	/**
	 * Integer, so a code like 02 is stored as 2 and values above 2147483647 do not fit; the same
	 * holds for numeroInscricao, agencia and conta below.
	 */
	private Integer codigoInscricao;
	private Integer numeroInscricao;
	private Integer agencia;
	private Integer conta;
	private Integer dacConta;
	private Integer instrucaoAlegacao;
	private String usoDaEmpresa;
	/**
	 * Kept as a String while numeroInscricaoSacado is a Long; the two are independent fields, and
	 * a String keeps any leading zeros or punctuation it is given.
	 */
	private String numCpfCnpj;
	/**
	 * Held as Integer here while both return detail classes hold nossoNumero as a String, so
	 * comparing them needs a conversion; 00012345 stored here becomes 12345.
	 */
	private Integer nossoNumero;
	/**
	 * BigDecimal, like the other amounts, so decimal values keep their exact scale without
	 * floating-point rounding.
	 */
	private BigDecimal qtdMoeda;
	private Integer nrCarteira;
	private String usoDoBanco;
	private String codigoCarteira;
	private Integer codigoDeOcorrencia;
	private String numeroDoDocumento;
	/**
	 * java.util.Date is mutable and the getter returns this same instance, so changing the
	 * returned object changes this title; emissao, dataDesconto and dataDeMora behave alike.
	 */
	private Date vencimento;
	private BigDecimal valor;
	private String codigoCompensacaoBancoRecebedor;
	private Integer agenciaCobradora;
	private String especieDeTitulo;
	private String aceite;
	private Date emissao;
	private String instrucao1;
	private String instrucao2;
	private BigDecimal jurosDeMora;
	private Date dataDesconto;
	private BigDecimal descontoConcedido;
	private BigDecimal IOF_Devido;
	private BigDecimal abatimentoConcedido;
	/**
	 * Typed as TipoInscricaoPagador while codigoInscricao above is a raw Integer; they are
	 * separate fields and setting one does not change the other.
	 */
	private TipoInscricaoPagador tipoInscricaoSacado;
	/**
	 * Long rather than Integer, so identifiers longer than ten digits fit; 12345678000199 would
	 * overflow an Integer but is held here.
	 */
	private Long numeroInscricaoSacado;
	private String nomeSacado;
	private String logradouroSacado;
	private String bairroSacado;
	private String cepSacado;
	private String cidade;
	private String estado;
	private String sacadorAvalista;
	private Date dataDeMora;
	private Integer prazo;
	private Integer numeroSequencialRegistro;
	/**
	 * Held by reference, so a clone and its original share the same DadosBoleto, and likewise
	 * rateioDeCredito and detalheMulta.
	 */
	private DadosBoleto dadosBoleto;
	
	
	
	private RateioDeCredito rateioDeCredito;
	private DetalheMulta detalheMulta;
	private Integer idBoletoFechamento;
	
	
	/**
	 * No accessor in this class validates, copies or defaults its value: null and out-of-range
	 * values are stored and returned as given.
	 */
	public DadosBoleto getDadosBoleto() {
		return dadosBoleto;
	}

	public void setDadosBoleto(DadosBoleto dadosBoleto) {
		this.dadosBoleto = dadosBoleto;
	}

	public RateioDeCredito getRateioDeCredito() {
		return rateioDeCredito;
	}

	public void setRateioDeCredito(RateioDeCredito rateioDeCredito) {
		this.rateioDeCredito = rateioDeCredito;
	}

	public Integer getCodigoInscricao() {
		return codigoInscricao;
	}

	public void setCodigoInscricao(Integer codigoInscricao) {
		this.codigoInscricao = codigoInscricao;
	}

	public Integer getNumeroInscricao() {
		return numeroInscricao;
	}

	public void setNumeroInscricao(Integer numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}

	public Integer getAgencia() {
		return agencia;
	}

	public void setAgencia(Integer agencia) {
		this.agencia = agencia;
	}

	public Integer getConta() {
		return conta;
	}

	public void setConta(Integer conta) {
		this.conta = conta;
	}

	public Integer getDacConta() {
		return dacConta;
	}

	public void setDacConta(Integer dacConta) {
		this.dacConta = dacConta;
	}

	public Integer getInstrucaoAlegacao() {
		return instrucaoAlegacao;
	}

	public void setInstrucaoAlegacao(Integer instrucaoAlegacao) {
		this.instrucaoAlegacao = instrucaoAlegacao;
	}

	public String getUsoDaEmpresa() {
		return usoDaEmpresa;
	}

	public void setUsoDaEmpresa(String usoDaEmpresa) {
		this.usoDaEmpresa = usoDaEmpresa;
	}

	public Integer getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(Integer nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public BigDecimal getQtdMoeda() {
		return qtdMoeda;
	}

	public void setQtdMoeda(BigDecimal qtdMoeda) {
		this.qtdMoeda = qtdMoeda;
	}

	public Integer getNrCarteira() {
		return nrCarteira;
	}

	public void setNrCarteira(Integer nrCarteira) {
		this.nrCarteira = nrCarteira;
	}

	public String getUsoDoBanco() {
		return usoDoBanco;
	}

	public void setUsoDoBanco(String usoDoBanco) {
		this.usoDoBanco = usoDoBanco;
	}

	public String getCodigoCarteira() {
		return codigoCarteira;
	}

	public void setCodigoCarteira(String codigoCarteira) {
		this.codigoCarteira = codigoCarteira;
	}

	public Integer getCodigoDeOcorrencia() {
		return codigoDeOcorrencia;
	}

	public void setCodigoDeOcorrencia(Integer codigoDeOcorrencia) {
		this.codigoDeOcorrencia = codigoDeOcorrencia;
	}

	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}

	public void setNumeroDoDocumento(String numeroDoDocumento) {
		this.numeroDoDocumento = numeroDoDocumento;
	}

	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getCodigoCompensacaoBancoRecebedor() {
		return codigoCompensacaoBancoRecebedor;
	}

	public void setCodigoCompensacaoBancoRecebedor(
			String codigoCompensacaoBancoRecebedor) {
		this.codigoCompensacaoBancoRecebedor = codigoCompensacaoBancoRecebedor;
	}

	public Integer getAgenciaCobradora() {
		return agenciaCobradora;
	}

	public void setAgenciaCobradora(Integer agenciaCobradora) {
		this.agenciaCobradora = agenciaCobradora;
	}

	public String getEspecieDeTitulo() {
		return especieDeTitulo;
	}

	public void setEspecieDeTitulo(String especieDeTitulo) {
		this.especieDeTitulo = especieDeTitulo;
	}

	public String getAceite() {
		return aceite;
	}

	public void setAceite(String aceite) {
		this.aceite = aceite;
	}

	public Date getEmissao() {
		return emissao;
	}

	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	public String getInstrucao1() {
		return instrucao1;
	}

	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}

	public String getInstrucao2() {
		return instrucao2;
	}

	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}

	public BigDecimal getJurosDeMora() {
		return jurosDeMora;
	}

	public void setJurosDeMora(BigDecimal jurosDeMora) {
		this.jurosDeMora = jurosDeMora;
	}

	public Date getDataDesconto() {
		return dataDesconto;
	}

	public void setDataDesconto(Date dataDesconto) {
		this.dataDesconto = dataDesconto;
	}

	public BigDecimal getDescontoConcedido() {
		return descontoConcedido;
	}

	public void setDescontoConcedido(BigDecimal descontoConcedido) {
		this.descontoConcedido = descontoConcedido;
	}

	public BigDecimal getIOF_Devido() {
		return IOF_Devido;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified name on the left refers to the field.
	 */
	public void setIOF_Devido(BigDecimal iOF_Devido) {
		IOF_Devido = iOF_Devido;
	}

	public BigDecimal getAbatimentoConcedido() {
		return abatimentoConcedido;
	}

	public void setAbatimentoConcedido(BigDecimal abatimentoConcedido) {
		this.abatimentoConcedido = abatimentoConcedido;
	}

	public TipoInscricaoPagador getTipoInscricaoSacado() {
		return tipoInscricaoSacado;
	}

	public void setTipoInscricaoSacado(TipoInscricaoPagador tipoInscricaoSacado) {
		this.tipoInscricaoSacado = tipoInscricaoSacado;
	}

	public Long getNumeroInscricaoSacado() {
		return numeroInscricaoSacado;
	}

	public void setNumeroInscricaoSacado(Long numeroInscricaoSacado) {
		this.numeroInscricaoSacado = numeroInscricaoSacado;
	}

	public String getNomeSacado() {
		return nomeSacado;
	}

	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}

	public String getLogradouroSacado() {
		return logradouroSacado;
	}

	public void setLogradouroSacado(String logradouroSacado) {
		this.logradouroSacado = logradouroSacado;
	}

	public String getBairroSacado() {
		return bairroSacado;
	}

	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
	}

	public String getCepSacado() {
		return cepSacado;
	}

	public void setCepSacado(String cepSacado) {
		this.cepSacado = cepSacado;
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

	public String getSacadorAvalista() {
		return sacadorAvalista;
	}

	public void setSacadorAvalista(String sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}

	public Date getDataDeMora() {
		return dataDeMora;
	}

	public void setDataDeMora(Date dataDeMora) {
		this.dataDeMora = dataDeMora;
	}

	public Integer getPrazo() {
		return prazo;
	}

	public void setPrazo(Integer prazo) {
		this.prazo = prazo;
	}

	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}
	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

	@Override
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}

	public String getNumCpfCnpj() {
		return numCpfCnpj;
	}

	public void setNumCpfCnpj(String numCpfCnpj) {
		this.numCpfCnpj = numCpfCnpj;
	}

	public DetalheMulta getDetalheMulta() {
		return detalheMulta;
	}

	public void setDetalheMulta(DetalheMulta detalheMulta) {
		this.detalheMulta = detalheMulta;
	}

	@Override
	public DetalheObrigatorioItau clone() throws CloneNotSupportedException {
		return (DetalheObrigatorioItau)super.clone();
	}
	
}
