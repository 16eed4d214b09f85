/*
 * Holds one Santander detail record, a single title in a remittance, as a plain mutable bean:
 * every field is set and read through its own accessor, with no validation, formatting or
 * derivation between fields. ArquivoRemessaSantander accepts only this type in addTitulo and
 * writes the record's sequence number into it as the title is added. The delay, discount, IOF and
 * abatement amounts, the payment count and the occurrence code start at zero, while every other
 * field starts as null. Copies come from the shallow clone.
 */
package com.lanbemex.ventaboletos.blocos.santander;

import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementing Cloneable is what lets clone below call Object.clone without it throwing
 * CloneNotSupportedException.
 */
public class DetalheObrigatorioSantander implements DetalheObrigatorio, Cloneable {

	/**
	 * Identificador do boleto de fechamento
	 */
	private Integer idBoletoFechamento;
	/**
	 * Tipo Inscrição
	 */
	private TipoInscricaoPagador tipoInscricao;
	/**
	 * Número Inscrição
	 */
	private String numeroInscricao;
	/**
	 * Código de Transmissão
	 */
	private String codigoTransmissao;
	/**
	 * Numero de controle do participante
	 */
	private String numControleDoParticipante;
	/**
	 * Nosso Número com Dígito
	 */
	private String nossoNumeroComDigito;
	/**
	 * Carteira
	 */
	private String carteira;
	/**
	 * Agencia
	 */
	private String agencia;
	
	/**
	 * Kept apart from agencia; no code here copies or compares the two, so each must be set on its
	 * own.
	 */
	private String agenciaCobradora;
	/**
	 * Conta Corrente
	 */
	private String contacorrente;
	/**
	 * Dígito da Conta Corrente
	 */
	private String dvConta;
	
	/**
	 * Stored as a string, like dvConta, and never checked against agencia.
	 */
	private String dvAgencia;
	/**
	 * Quantidade de Pagamento
	 */
	private Integer QtdPagamento = 0;
	/**
	 * Codigo de ocorrência
	 */
	private Integer codigoDeOcorrencia = 0;
	/**
	 * Data da ocorrência
	 */
	private Date dataOcorrencia;
	/**
	 * Número do documento
	 */
	private String numeroDoDocumento;
	/**
	 * Vencimento do título
	 */
	private Date vencimento;
	/**
	 * Valor do título
	 */
	private BigDecimal valor;
	/**
	 * Especie do título
	 */
	private String especieDeTitulo;
	/**
	 * Data Emissão Titulo
	 */
	private Date emissao;
	/**
	 * Instrução
	 */
	private String instrucao1;
	
	/**
	 * Second instruction, independent of instrucao1; both accessor pairs carry the same Instrução
	 * comment, so tell them apart by the number in the name.
	 */
	private String instrucao2;
	
	/**
	 * Valor atraso
	 */
	private BigDecimal valorAtraso = BigDecimal.ZERO;
	
	/**
	 * Data limite concessão desconto
	 */
	private Date dataLimiteDesconto;
	/**
	 * Valor desconto
	 */
	private BigDecimal valorDesconto = BigDecimal.ZERO;
	
	/**
	 * Valor IOF
	 */
	private BigDecimal valorIOF = BigDecimal.ZERO;
	/**
	 * Valor abatimento concedido
	 */
	private BigDecimal valorAbatimentoConcedido = BigDecimal.ZERO;
	
	
	/**
	 * Mensagem 1
	 */
	private String mensagem1;
	
	
	/**
	 * Cep
	 */
	private String cepSacado;

	
	/**
	 * Complemento do Cep
	 */
	private String complementoCepSacado;
	
	/**
	 * Nome do sacado
	 */
	private String nomeSacado;

	/**
	 * The payer address fields below, like cepSacado and complementoCepSacado above, are stored
	 * exactly as given, with no length, case or format check, so any padding or truncation the
	 * file layout needs is not done in this class.
	 */
	private String enderecoSacado;

	private String bairroSacado;

	private String cidade;

	private String estado;

	/**
	 * Separate from complemento below; nothing here fills one from the other.
	 */
	private String identificadorComplemento;

	private String complemento;

	private String sacadorAvalista;
	
	/**
	 * Null until ArquivoRemessaSantander.addTitulo assigns it the list size plus two, e.g. 2 for
	 * the first title and 3 for the second.
	 */
	private Integer numeroSequencialRegistro;
	
	/**
	 * Shared by reference with any clone, as is rateioDeCredito below, so changing either object
	 * through a copy also changes it for the original.
	 */
	private DadosBoleto dadosBoleto;
	
	private RateioDeCredito rateioDeCredito;

	/**
	 * Distinct from numeroInscricao, which sits with tipoInscricao; nothing here keeps the two
	 * numbers consistent.
	 */
	private String numeroInscricaoSacado;

	/**
	 * Independent of the codigoEmpresa on CabecalhoRemessaSantander; nothing here copies the
	 * header value into the detail.
	 */
	private String codigoEmpresa;

	/**
	 * Unlike the zero-initialised amounts above, this and percentualMulta start as null, so
	 * readers must handle an unset rate.
	 */
	private BigDecimal percentualJuros;

	private BigDecimal percentualMulta;

	/**
	 * Stores the id as given, null included; the getter below returns it unchanged.
	 */
	@Override
	public void setIdBoletoFechamento(Integer id) {
		this.idBoletoFechamento = id;
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}

	/**
	 * Object.clone makes a shallow copy: strings and BigDecimals are immutable, so sharing them is
	 * harmless, but the Date fields, dadosBoleto and rateioDeCredito are the same objects in both
	 * copies. The copy also keeps numeroSequencialRegistro, so a clone added through addTitulo
	 * gets a new number there.
	 */
	@Override
	public DetalheObrigatorio clone() throws CloneNotSupportedException {
		return (DetalheObrigatorio) super.clone();
	}

	/**
	 * Tipo Inscrição
	 */
	public TipoInscricaoPagador getTipoInscricao() {
		return tipoInscricao;
	}

	/**
	 * Tipo Inscrição
	 */
	public void setTipoInscricao(TipoInscricaoPagador tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	/**
	 * Número Inscrição
	 */
	public String getNumeroInscricao() {
		return numeroInscricao;
	}

	/**
	 * Número Inscrição
	 */
	public void setNumeroInscricao(String numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}

	/**
	 * Código de Transmissão
	 */
	public String getCodigoTransmissao() {
		return codigoTransmissao;
	}

	/**
	 * Código de Transmissão
	 */
	public void setCodigoTransmissao(String codigoTransmissao) {
		this.codigoTransmissao = codigoTransmissao;
	}

	/**
	 * Numero de controle do participante
	 */
	public String getNumControleDoParticipante() {
		return numControleDoParticipante;
	}

	/**
	 * Numero de controle do participante
	 */
	public void setNumControleDoParticipante(String numControleDoParticipante) {
		this.numControleDoParticipante = numControleDoParticipante;
	}

	/**
	 * Nosso Número com Dígito
	 */
	public String getNossoNumeroComDigito() {
		return nossoNumeroComDigito;
	}

	/**
	 * Nosso Número com Dígito
	 */
	public void setNossoNumeroComDigito(String nossoNumeroComDigito) {
		this.nossoNumeroComDigito = nossoNumeroComDigito;
	}

	/**
	 * Carteira
	 */
	public String getCarteira() {
		return carteira;
	}

	/**
	 * Carteira
	 */
	public void setCarteira(String carteira) {
		this.carteira = carteira;
	}

	/**
	 * Agencia
	 */
	public String getAgencia() {
		return agencia;
	}
	/**
	 * Agencia
	 */	
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	/**
	 * Conta Corrente
	 */
	public String getContacorrente() {
		return contacorrente;
	}

	/**
	 * Conta Corrente
	 */
	public void setContacorrente(String contacorrente) {
		this.contacorrente = contacorrente;
	}

	/**
	 * Dígito da Conta Corrente
	 */
	public String getDvConta() {
		return dvConta;
	}

	/**
	 * Dígito da Conta Corrente
	 */
	public void setDvConta(String dvConta) {
		this.dvConta = dvConta;
	}

	/**
	 * Quantidade de Pagamento
	 */	
	public Integer getQtdPagamento() {
		return QtdPagamento;
	}
	/**
	 * Quantidade de Pagamento
	 */	
	public void setQtdPagamento(Integer qtdPagamento) {
		// Assigns the capitalised field directly; the parameter differs in case, so no this is
		// needed to tell them apart.
		QtdPagamento = qtdPagamento;
	}

	/**
	 * Código de Ocorrencia
	 */
	public Integer getCodigoDeOcorrencia() {
		return codigoDeOcorrencia;
	}

	/**
	 * Código de Ocorrencia
	 */	
	public void setCodigoDeOcorrencia(Integer codigoDeOcorrencia) {
		// Accepts null, which replaces the default of 0.
		this.codigoDeOcorrencia = codigoDeOcorrencia;
	}

	/**
	 * Data de Ocorrencia
	 */
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	/**
	 * Data de Ocorrencia
	 */
	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}

	/**
	 * Número do Documento
	 */	
	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}
	/**
	 * Número do Documento
	 */
	public void setNumeroDoDocumento(String numeroDoDocumento) {
		this.numeroDoDocumento = numeroDoDocumento;
	}
	/**
	 * Vencimento
	 */		
	public Date getVencimento() {
		return vencimento;
	}
	/**
	 * Vencimento
	 */	
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}
	/**
	 * Valor
	 */	
	public BigDecimal getValor() {
		return valor;
	}
	/**
	 * Valor
	 */		
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	/**
	 * Espécie de Titulo
	 */	
	public String getEspecieDeTitulo() {
		return especieDeTitulo;
	}
	/**
	 * Espécie de Titulo
	 */		
	public void setEspecieDeTitulo(String especieDeTitulo) {
		this.especieDeTitulo = especieDeTitulo;
	}
	/**
	 * Data Emissão do Titulo
	 */		
	public Date getEmissao() {
		return emissao;
	}
	/**
	 * Data Emissão do Titulo
	 */		
	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}
	/**
	 * Instrução
	 */		
	public String getInstrucao1() {
		return instrucao1;
	}
	/**
	 * Instrução
	 */	
	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}
	/**
	 * Instrução
	 */		
	public String getInstrucao2() {
		return instrucao2;
	}
	/**
	 * Instrução
	 */	
	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}
	/**
	 * Valor Atraso
	 */		
	public BigDecimal getValorAtraso() {
		return valorAtraso;
	}
	/**
	 * Valor Atraso
	 */	
	public void setValorAtraso(BigDecimal valorAtraso) {
		// Passing null here replaces the BigDecimal.ZERO default, so code reading the amount can
		// no longer rely on it being non-null; the same holds for the other zero-initialised
		// amount setters.
		this.valorAtraso = valorAtraso;
	}
	/**
	 * Data Limite de Desconto
	 */		
	public Date getDataLimiteDesconto() {
		return dataLimiteDesconto;
	}
	/**
	 * Data Limite de Desconto
	 */	
	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}
	/**
	 * Valor Desconto
	 */		
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}
	/**
	 * Valor Desconto
	 */		
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}
	/**
	 * Valor IOF
	 */		
	public BigDecimal getValorIOF() {
		return valorIOF;
	}
	/**
	 * Valor IOF
	 */			
	public void setValorIOF(BigDecimal valorIOF) {
		this.valorIOF = valorIOF;
	}
	/**
	 * Valor Abatimento Concedido
	 */		
	public BigDecimal getValorAbatimentoConcedido() {
		return valorAbatimentoConcedido;
	}
	/**
	 * Valor Abatimento Concedido
	 */			
	public void setValorAbatimentoConcedido(BigDecimal valorAbatimentoConcedido) {
		this.valorAbatimentoConcedido = valorAbatimentoConcedido;
	}
	/**
	 * Mensagem1
	 */		
	public String getMensagem1() {
		return mensagem1;
	}
	/**
	 * Mensagem
	 */			
	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}
	/**
	 * Cep do Sacado
	 */		
	public String getCepSacado() {
		return cepSacado;
	}
	/**
	 * Cep do Sacado
	 */			
	public void setCepSacado(String cepSacado) {
		this.cepSacado = cepSacado;
	}
	/**
	 * Complemento do Cep do Sacado
	 */		
	public String getComplementoCepSacado() {
		return complementoCepSacado;
	}
	/**
	 * Complemento do Cep do Sacado
	 */			
	public void setComplementoCepSacado(String complementoCepSacado) {
		this.complementoCepSacado = complementoCepSacado;
	}
	
	/**
	 * Numero sequencial do registro no arquivo
	 */
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	/**
	 * Called by ArquivoRemessaSantander.addTitulo with the position the record takes in the file;
	 * a number set by hand before adding does not last, because addTitulo overwrites it.
	 */
	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

	public DadosBoleto getDadosBoleto() {
		return dadosBoleto;
	}

	public void setDadosBoleto(DadosBoleto dadosBoleto) {
		// Stores the reference, not a copy, so later changes to the passed object show through
		// this record.
		this.dadosBoleto = dadosBoleto;
	}

	public RateioDeCredito getRateioDeCredito() {
		return rateioDeCredito;
	}

	public void setRateioDeCredito(RateioDeCredito rateioDeCredito) {
		// Stored by reference, the same way as dadosBoleto.
		this.rateioDeCredito = rateioDeCredito;
	}

	public String getBairroSacado() {
		return bairroSacado;
	}

	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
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

	public String getIdentificadorComplemento() {
		return identificadorComplemento;
	}

	public void setIdentificadorComplemento(String identificadorComplemento) {
		this.identificadorComplemento = identificadorComplemento;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getNomeSacado() {
		return nomeSacado;
	}

	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}

	public String getEnderecoSacado() {
		return enderecoSacado;
	}

	public void setEnderecoSacado(String enderecoSacado) {
		this.enderecoSacado = enderecoSacado;
	}

	public String getSacadorAvalista() {
		return sacadorAvalista;
	}

	public void setSacadorAvalista(String sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}

	public String getNumeroInscricaoSacado() {
		return numeroInscricaoSacado;
	}

	public void setNumeroInscricaoSacado(String numeroInscricaoSacado) {
		this.numeroInscricaoSacado = numeroInscricaoSacado;
	}

	public String getAgenciaCobradora() {
		return agenciaCobradora;
	}

	public void setAgenciaCobradora(String agenciaCobradora) {
		this.agenciaCobradora = agenciaCobradora;
	}

	public String getDvAgencia() {
		return dvAgencia;
	}

	public void setDvAgencia(String dvAgencia) {
		this.dvAgencia = dvAgencia;
	}

	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public BigDecimal getPercentualJuros() {
		return percentualJuros;
	}

	public void setPercentualJuros(BigDecimal percentualJuros) {
		// Stored as given; nothing here checks range or scale, so a rate such as 2.5 and one such
		// as 0.025 are both accepted unchanged.
		this.percentualJuros = percentualJuros;
	}

	public BigDecimal getPercentualMulta() {
		return percentualMulta;
	}

	public void setPercentualMulta(BigDecimal percentualMulta) {
		// Same as percentualJuros: no range or scale check, and null clears it.
		this.percentualMulta = percentualMulta;
	}
	
}
