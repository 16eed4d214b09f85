package com.lanbemex.ventaboletos.blocos.caixa;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Título da remessa Caixa: documento, valores, datas e dados do pagador. Os valores começam em
 * zero; a Caixa não recebe multa nesta remessa, por isso valorMulta fica zero.
 */
public class DetalheObrigatorioCaixa implements DetalheObrigatorio {

	/**
	 * idBoletoFechamento is reached only through the DetalheObrigatorio overrides at the end of
	 * the class. It stays null until setIdBoletoFechamento is called.
	 */
	private Integer idBoletoFechamento;
	/**
	 * numeroInscricao is the company's CNPJ as text, so leading zeros are kept as given. The
	 * payer's number is held apart in numeroInscricaoSacado.
	 */
	private String numeroInscricao;
	private String nossoNumero;
	private String numeroDoDocumento;
	/**
	 * The Date setters store the caller's object itself, so changing that Date after the call also
	 * changes the value held here.
	 */
	private Date vencimento;
	private BigDecimal valor;
	private Date emissao;
	/**
	 * The amounts with a zero default read as zero when never set. A setter called with null
	 * replaces that default with null.
	 */
	private BigDecimal valorAtraso = BigDecimal.ZERO;
	private Date dataLimiteDesconto;
	private BigDecimal valorDesconto = BigDecimal.ZERO;
	private BigDecimal valorIOF = BigDecimal.ZERO;
	private BigDecimal valorAbatimentoConcedido = BigDecimal.ZERO;
	/**
	 * tipoInscricaoPagador and numeroInscricaoSacado describe the same payer document and are set
	 * separately. Nothing here checks that they agree.
	 */
	private TipoInscricaoPagador tipoInscricaoPagador;
	private String numeroInscricaoSacado;
	private String nomeSacado;
	private String enderecoSacado;
	private String bairroSacado;
	private String cepSacado;
	private String cidade;
	private String estado;
	/**
	 * valorMulta has a getter but no setter in this class, so every Caixa detail reports zero for
	 * it.
	 */
	private BigDecimal valorMulta = BigDecimal.ZERO;
	private String sacadorAvalista;
	/**
	 * numeroSequencialRegistro is written through the interface setter and read through the plain
	 * class getter.
	 */
	private Integer numeroSequencialRegistro;

	/**
	 * @return CNPJ da empresa
	 */
	public String getNumeroInscricao() {
		return numeroInscricao;
	}

	/**
	 * @param numeroInscricao CNPJ da empresa
	 */
	public void setNumeroInscricao(String numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}

	/**
	 * @return Nosso número
	 */
	public String getNossoNumero() {
		return nossoNumero;
	}

	/**
	 * @param nossoNumero Nosso número
	 */
	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	/**
	 * @return Número do documento
	 */
	public String getNumeroDoDocumento() {
		return numeroDoDocumento;
	}

	/**
	 * @param numeroDoDocumento Número do documento
	 */
	public void setNumeroDoDocumento(String numeroDoDocumento) {
		this.numeroDoDocumento = numeroDoDocumento;
	}

	/**
	 * @return Data de vencimento
	 */
	public Date getVencimento() {
		return vencimento;
	}

	/**
	 * @param vencimento Data de vencimento
	 */
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	/**
	 * @return Valor do título
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @param valor Valor do título
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * @return Data de emissão
	 */
	public Date getEmissao() {
		return emissao;
	}

	/**
	 * @param emissao Data de emissão
	 */
	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	/**
	 * @return Juros de mora
	 */
	public BigDecimal getValorAtraso() {
		return valorAtraso;
	}

	/**
	 * @param valorAtraso Juros de mora
	 */
	public void setValorAtraso(BigDecimal valorAtraso) {
		this.valorAtraso = valorAtraso;
	}

	/**
	 * @return Data limite do desconto
	 */
	public Date getDataLimiteDesconto() {
		return dataLimiteDesconto;
	}

	/**
	 * @param dataLimiteDesconto Data limite do desconto
	 */
	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}

	/**
	 * @return Valor do desconto
	 */
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	/**
	 * @param valorDesconto Valor do desconto
	 */
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * @return Valor do IOF
	 */
	public BigDecimal getValorIOF() {
		return valorIOF;
	}

	/**
	 * @param valorIOF Valor do IOF
	 */
	public void setValorIOF(BigDecimal valorIOF) {
		this.valorIOF = valorIOF;
	}

	/**
	 * @return Valor do abatimento
	 */
	public BigDecimal getValorAbatimentoConcedido() {
		return valorAbatimentoConcedido;
	}

	/**
	 * @param valorAbatimentoConcedido Valor do abatimento
	 */
	public void setValorAbatimentoConcedido(BigDecimal valorAbatimentoConcedido) {
		this.valorAbatimentoConcedido = valorAbatimentoConcedido;
	}

	/**
	 * @return Tipo de inscrição do pagador
	 */
	public TipoInscricaoPagador getTipoInscricaoPagador() {
		return tipoInscricaoPagador;
	}

	/**
	 * @param tipoInscricaoPagador Tipo de inscrição do pagador
	 */
	public void setTipoInscricaoPagador(TipoInscricaoPagador tipoInscricaoPagador) {
		this.tipoInscricaoPagador = tipoInscricaoPagador;
	}

	/**
	 * @return CPF/CNPJ do pagador
	 */
	public String getNumeroInscricaoSacado() {
		return numeroInscricaoSacado;
	}

	/**
	 * @param numeroInscricaoSacado CPF/CNPJ do pagador
	 */
	public void setNumeroInscricaoSacado(String numeroInscricaoSacado) {
		this.numeroInscricaoSacado = numeroInscricaoSacado;
	}

	/**
	 * @return Nome do pagador
	 */
	public String getNomeSacado() {
		return nomeSacado;
	}

	/**
	 * @param nomeSacado Nome do pagador
	 */
	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}

	/**
	 * @return Endereço do pagador
	 */
	public String getEnderecoSacado() {
		return enderecoSacado;
	}

	/**
	 * @param enderecoSacado Endereço do pagador
	 */
	public void setEnderecoSacado(String enderecoSacado) {
		this.enderecoSacado = enderecoSacado;
	}

	/**
	 * @return Bairro do pagador
	 */
	public String getBairroSacado() {
		return bairroSacado;
	}

	/**
	 * @param bairroSacado Bairro do pagador
	 */
	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
	}

	/**
	 * @return CEP do pagador
	 */
	public String getCepSacado() {
		return cepSacado;
	}

	/**
	 * @param cepSacado CEP do pagador
	 */
	public void setCepSacado(String cepSacado) {
		this.cepSacado = cepSacado;
	}

	/**
	 * @return Cidade do pagador
	 */
	public String getCidade() {
		return cidade;
	}

	/**
	 * @param cidade Cidade do pagador
	 */
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	/**
	 * @return UF do pagador
	 */
	public String getEstado() {
		return estado;
	}

	/**
	 * @param estado UF do pagador
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * @return Valor da multa
	 */
	public BigDecimal getValorMulta() {
		// BigDecimal is immutable, so handing out the shared ZERO default cannot let a caller
		// change it.
		return valorMulta;
	}

	/**
	 * @return Sacador/avalista
	 */
	public String getSacadorAvalista() {
		return sacadorAvalista;
	}

	/**
	 * @param sacadorAvalista Sacador/avalista
	 */
	public void setSacadorAvalista(String sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}

	/**
	 * @return Número sequencial do registro
	 */
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	@Override
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}

	/**
	 * Only the setter of the record sequence number comes from DetalheObrigatorio. Its getter is
	 * an ordinary method of this class.
	 */
	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

}
