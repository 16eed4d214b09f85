/*
 * Holds the fields of one Banco do Brasil title detail record for a remittance file. These cover
 * account and agency identification, nosso número, carteira, due date and value, interest,
 * discount, IOF and abatement amounts, protest and write-off instructions, and a linked payer
 * record. Through the DetalheObrigatorio methods a remittance container can give it a sequential
 * record number and the closing boleto id. Every field starts null, and each setter stores its
 * argument as given with no checking or formatting, so any layout rules must be met by the caller.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.enuns.Aceite;

import java.math.BigDecimal;
import java.util.Date;

public class DetalheObrigatorioDadosTitulosBancoBrasil implements DetalheObrigatorio,Cloneable{

	/**
	 * Service batch number, set and read only through setLoteServico and getLoteServico; nothing
	 * here derives it.
	 */
	private Integer loteServico;
	/**
	 * Sequential record number, written through the interface method setNumeroSequencialRegistro,
	 * whose parameter name differs from this field name.
	 */
	private Integer numSeqRegistro;
	/**
	 * Numero agencia do titulo
	 */
	private String numAgencia;
	/**
	 * digito agencia do titulo
	 */
	private String digAgencia;
	/**
	 * Número da conta conrrente para pagamento do Titulo
	 */
	private String numContaCorrente;
	/**
	 * Digito da conta conrrente para pagamento do Titulo
	 */
	private String digContaCorrente;
	/**
	 * Digito da agencia conta corrente do titulo
	 */
	private String digAgenciaConta;
	/**
	 * Nosso numero do titulo
	 */
	private String nossoNumeroBB;
	/**
	 * Carteira cadastrada no banco
	 */
	private Integer codCarteira;
	/**
	 * Cadastro, sem cadastro ou titulo debitado em conta corrente
	 * 1- Cadastro de Cobrança
	 * 1- Cobrança Sem Cadastro (Carteiras 17 e 31 / Cedente Convencial)
	 * 2- Cobrança Debitado em Conta ( Carteira 11)
	 */
	private String formaCadTituloBanco;
	/**
	 * Tipo do documento 2.
	 * Formato Aberto
	 * 1.
	 * Formato Convencional, somente posições de 42 a 46
	 */
	private String tipoDocumento;
	/**
	 * Codes and identifiers are kept as String, so leading zeros the caller supplies survive,
	 * unlike the Integer codes further down.
	 */
	private String identEmissaoBloqueto;
	private String identDistribuicao;
	private String numeroDoDocumento;
	/**
	 * Due and issue dates are mutable java.util.Date objects stored by reference, so changing the
	 * passed Date afterwards changes this record too.
	 */
	private Date vencimento;
	/**
	 * BigDecimal keeps the exact amount and scale given; this class applies no rounding or scale.
	 */
	private BigDecimal valor;
	private String agenciaCobradora;
	private String digAgenciaCobradora;
	private Aceite aceite;
	private Date emissao;
	/**
	 * Interest is described by three separate fields (a code, a date and an amount), and nothing
	 * here checks that they agree.
	 */
	private Integer codMora;
	private Date dataMora;
	private BigDecimal jurosDeMora;
	/**
	 * Discount follows the same code, date and amount pattern as interest, again with no
	 * cross-check.
	 */
	private Integer codigoDesconto;
	private Date dataDesconto;
	private BigDecimal descontoConcedido;
	/**
	 * The field name is capitalised, so its setter assigns it without this because the parameter
	 * is spelled iOF_Devido.
	 */
	private BigDecimal IOF_Devido;
	private BigDecimal abatimentoConcedido;
	/**
	 * Nosso Número de escolha exclusiva da Empresa
	 */
	private String nossoNumeroEmp;
	/**
	 * Protest and write-off are each a code paired with a day count; nothing here ties the count
	 * to the code.
	 */
	private Integer codigoProtesto;
	private Integer diasProtesto;
	private Integer codigoBaixa;
	private Integer diasBaixa;
	private Integer numeroContrato;
	private String usoExclusivo;
	/**
	 * Closing boleto id, set through the DetalheObrigatorio interface; it stays null until
	 * setIdBoletoFechamento is called.
	 */
	private Integer idBoletoFechamento;
	/**
	 * Payer record held by reference: the setter keeps the object passed in, so later changes to
	 * that object are visible here.
	 */
	private DetalheObrigatorioDadosPagadorBancoBrasil detalheObrigatorioDadosPagadorBancoBrasil;
	
	/**
	 * Interface setter; it accepts null and overwrites any previous id.
	 */
	@Override
	public void setIdBoletoFechamento(Integer id) {
		idBoletoFechamento=id;
	}
	
	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}
	
	/**
	 * Interface method a remittance container can use to number this record within the file; the
	 * value is stored unchanged.
	 */
	@Override
	public void setNumeroSequencialRegistro(
			Integer numeroSequencialRegistro) {
		this.numSeqRegistro = numeroSequencialRegistro;
		
	}
	
	/**
	 * Returns whatever number was last set, or null if none has been set yet.
	 */
	public Integer getNumeroSequencialRegistro() {
		return numSeqRegistro;
	}

	public String getNumAgencia() {
		return numAgencia;
	}

	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	public String getDigAgencia() {
		return digAgencia;
	}

	public void setDigAgencia(String digAgencia) {
		this.digAgencia = digAgencia;
	}

	public String getNumContaCorrente() {
		return numContaCorrente;
	}

	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}

	public String getDigContaCorrente() {
		return digContaCorrente;
	}

	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}

	public String getDigAgenciaConta() {
		return digAgenciaConta;
	}

	public void setDigAgenciaConta(String digAgenciaConta) {
		this.digAgenciaConta = digAgenciaConta;
	}

	public String getNossoNumeroBB() {
		return nossoNumeroBB;
	}

	public void setNossoNumeroBB(String nossoNumeroBB) {
		this.nossoNumeroBB = nossoNumeroBB;
	}

	/**
	 * The carteira is an Integer, so a value such as 17 or 31 is held without leading zeros.
	 */
	public Integer getCodCarteira() {
		return codCarteira;
	}

	public void setCodCarteira(Integer codCarteira) {
		this.codCarteira = codCarteira;
	}

	public String getFormaCadTituloBanco() {
		return formaCadTituloBanco;
	}

	public void setFormaCadTituloBanco(String formaCadTituloBanco) {
		this.formaCadTituloBanco = formaCadTituloBanco;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getIdentEmissaoBloqueto() {
		return identEmissaoBloqueto;
	}

	public void setIdentEmissaoBloqueto(String identEmissaoBloqueto) {
		this.identEmissaoBloqueto = identEmissaoBloqueto;
	}

	public String getIdentDistribuicao() {
		return identDistribuicao;
	}

	public void setIdentDistribuicao(String identDistribuicao) {
		this.identDistribuicao = identDistribuicao;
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

	public String getAgenciaCobradora() {
		return agenciaCobradora;
	}

	public void setAgenciaCobradora(String agenciaCobradora) {
		this.agenciaCobradora = agenciaCobradora;
	}

	public String getDigAgenciaCobradora() {
		return digAgenciaCobradora;
	}

	public void setDigAgenciaCobradora(String digAgenciaCobradora) {
		this.digAgenciaCobradora = digAgenciaCobradora;
	}

	/**
	 * Acceptance flag typed as the Aceite enum, so only its constants or null can be stored.
	 */
	public Aceite getAceite() {
		return aceite;
	}

	public void setAceite(Aceite aceite) {
		this.aceite = aceite;
	}

	public Date getEmissao() {
		return emissao;
	}

	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	public Integer getCodMora() {
		return codMora;
	}

	public void setCodMora(Integer codMora) {
		this.codMora = codMora;
	}

	public Date getDataMora() {
		return dataMora;
	}

	public void setDataMora(Date dataMora) {
		this.dataMora = dataMora;
	}

	public BigDecimal getJurosDeMora() {
		return jurosDeMora;
	}

	public void setJurosDeMora(BigDecimal jurosDeMora) {
		this.jurosDeMora = jurosDeMora;
	}

	public Integer getCodigoDesconto() {
		return codigoDesconto;
	}

	public void setCodigoDesconto(Integer codigoDesconto) {
		this.codigoDesconto = codigoDesconto;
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
	 * The parameter differs from the field only in the case of its first letter, so plain
	 * assignment reaches the field without this.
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

	public String getNossoNumeroEmp() {
		return nossoNumeroEmp;
	}

	public void setNossoNumeroEmp(String nossoNumeroEmp) {
		this.nossoNumeroEmp = nossoNumeroEmp;
	}

	public Integer getCodigoProtesto() {
		return codigoProtesto;
	}

	public void setCodigoProtesto(Integer codigoProtesto) {
		this.codigoProtesto = codigoProtesto;
	}

	public Integer getDiasProtesto() {
		return diasProtesto;
	}

	public void setDiasProtesto(Integer diasProtesto) {
		this.diasProtesto = diasProtesto;
	}

	public Integer getCodigoBaixa() {
		return codigoBaixa;
	}

	public void setCodigoBaixa(Integer codigoBaixa) {
		this.codigoBaixa = codigoBaixa;
	}

	public Integer getDiasBaixa() {
		return diasBaixa;
	}

	public void setDiasBaixa(Integer diasBaixa) {
		this.diasBaixa = diasBaixa;
	}

	public Integer getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(Integer numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	public String getUsoExclusivo() {
		return usoExclusivo;
	}

	public void setUsoExclusivo(String usoExclusivo) {
		this.usoExclusivo = usoExclusivo;
	}

	/**
	 * Returns the linked payer record, or null until one is set.
	 */
	public DetalheObrigatorioDadosPagadorBancoBrasil getDetalheObrigatorioDadosPagadorBancoBrasil() {
		return detalheObrigatorioDadosPagadorBancoBrasil;
	}

	public void setDetalheObrigatorioDadosPagadorBancoBrasil(
			DetalheObrigatorioDadosPagadorBancoBrasil detalheObrigatorioDadosPagadorBancoBrasil) {
		this.detalheObrigatorioDadosPagadorBancoBrasil = detalheObrigatorioDadosPagadorBancoBrasil;
	}

	/**
	 * Batch number is stored apart from the sequential record number; setting one does not change
	 * the other.
	 */
	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}

	

	

}
