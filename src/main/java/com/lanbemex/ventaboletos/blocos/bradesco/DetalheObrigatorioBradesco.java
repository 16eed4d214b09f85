package com.lanbemex.ventaboletos.blocos.bradesco;

import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data holder for one Bradesco title detail, with default zeros for the amounts and codes the
 * layout fills when not informed.
 */
public class DetalheObrigatorioBradesco implements DetalheObrigatorio,Cloneable{
	
	
	private Integer idBoletoFechamento;

	/**
	Informar o código, conforme contrato firmado entre o Banco e a ACADEMIA, para
	identificar qual a carteira e a variação a ser utilizada na cobrança dos 
	boletos objeto desse Contrato

	 */
	private String carteira;
	/**
	 * Preencher com o número correspondente à Agência Debitada.
	 */
	private String agencia;
	/**
	 * Preencher com o número da Conta Corrente que será debitada na
	 * Liquidação do Títulos de emissão do próprio Banco Bradesco
	 */
	private String contacorrente;
	private String dvConta;
	private String numeroControleDoParticipante;
	/**
	 * Informar o “Nosso Número”, alinhado à esquerda e com finalizador (“-“), 
	 * caso não seja um número inteiro.(Na modalidade 06: O Nosso Número deverá
	 *  ser informado com tamanho fixo: CCC/NNNNNNNNNNN-D.)
	 */
	private String nossoNumeroComDigito;
	/**
	 * Defaults to 0 so the field is never null unless a caller sets it so.
	 */
	private Integer QtdPagamento=0;
	/**
	 *   Código para remessa :
	 *  “01”-Remessa;
	 *  “02”-Pedido de baixa;
	 *  “04”-Concessão de Abatimento;
	 *  “05”-Cancelamento de Abatimento;
	 *  “06”-Alteração de Vencimento;
	 *  “07”-Concessão de Desconto;
	 *  “08”-Cancelamento de Desconto;
	 *  “09”-Protestar;
	 *  “10”-Cancelar/Sustar Protesto /dias.
	 *   
	 *   	“31” –Alteração de outros dados;
	 * 		“34” –Baixa – Pagamento Direto ao Cedente
	 * 		“35” –Cancelar/Sustar Baixa ou Liquidação Dia(s) (30 dias ou 60 dias)
	 * 		“68” –Acerto dos dados do rateio de Crédito;
	 * 		“69” –para cancelar o rateio de Crédito;
	 * 		“80” –Alteração do número do Pagamento
	 */
	private Integer codigoDeOcorrencia=0;
	/**
	 * Data da ocorrência, ou seja, data da remessa do arquivo com os
	 *  boletos (DDMMAA).
	 */
	private Date dataOcorrencia;
	private String numeroDoDocumento;
	private Date vencimento;
	private BigDecimal valor;
	private String especieDeTitulo;
	private Date emissao;
	/**
	 * Código para protesto:
	 * “00” – Protestar Dias Corridos (35 dias corridos);
	 * “01” - Protestar Dias Úteis (5 dias úteis);
	 * “02” – Não Protestar;
	 * “03” - Protestar Fim Falimentar - Dias Úteis;
	 * “04” - Protestar Fim Falimentar – Dias Corridos;
	 * “07” – Negativar (Dias Corridos);
	 * “08” – Não Negativar.
	 */
	private String instrucao1;
	/**
	 * “00” – ausência de instrução;
	 * “04”– Concessão de Abatimento (*)
	 * “05”– Cancelamento de Abatimento concedido; ( *)
	 * “06”– Prorrogação de vencimento;
	 * “09”– Baixar/devolver (*)
	 * “10”– Baixar/protestar (*)
	 * “13”– Alterar Data Limite para Concessão de Desconto. (*)
	 * “18”– Fixação de multa.
	 * 			 OBS.: “ (*) ”se a opção escolhida for uma ação
	 * 			(remessa), serão aceitos somente os campos pertinentes.
	 */
	private String instrucao2;
	/**
	 * Instruções/Alegações:
	 * (Para Cobrança Registrada todas as posições deverão ser preenchidas com zeros ( vide subitem 3.27)
	 * 
	 * Juros por dia de atraso
	 * - ou -
	 * Percentual de juros a ser cobrado por mês de atraso na devolução de um débito
	 * - ou – Indicação que a cobrança deve ser utilizada por órgãos tais como 
	 * Presidência da República, Câmara dos Deputados, Senado Federal, etc., 
	 * obrigados a especificar que o pagamento de um título
	 *  somente será aceito através do sistema bancário.
	 */
	private BigDecimal valorAtraso=BigDecimal.ZERO;
	/**
	 * Data Limite para Concessão de Desconto
	 * Preencher somente se for conceder desconto
	 */
	private Date dataLimiteDesconto;
	/**
	 * Valor do Desconto
	 */
	private BigDecimal valorDesconto=BigDecimal.ZERO;
	/**
	 * Valor do IOF
	 */
	private BigDecimal valorIOF=BigDecimal.ZERO;
	/**
	 * Valor do abatimento a ser concedido ou cancelado
	 */
	private BigDecimal valorAbatimentoConcedido=BigDecimal.ZERO;

	/**
	 * Payer identification; the type enum and the number are set apart and are not checked against
	 * each other.
	 */
	private TipoInscricaoPagador tipoInscricaoPagador;
	private String numeroInscricaoPagador;
	private String nomePagador;
	private String enderecoCompletoPagador;
	/**
	 * 1ª Mensagem Especial
	 * -ou-
	 * Nome do Sacador/Avalista
	 */
	private String mensagem1;
	/**
	 * Postal code is split into prefix and suffix and kept as Strings to keep leading zeros.
	 */
	private String CEP_Prefixo;
	private String CEP_Sufixo;
	/**
	 *  Sacador/Avalista -ou-  2ª Mensagem Especial;
	 * Obs. :
	 *  O campo deverá ser preenchido com o nome do Sacador/Avalista quando as 
	 * instruções 91 e/ou 122 tiverem sido definidas para as posições 222 e 223.
	 * (Esta mensagem será impressa no espelho do título),
	 */
	private String sacador_Avalista_Mensagem2;
	/**
	 * Número sequencial do registro
	 */
	private Integer numeroSequencialRegistro;
	
	/**
	 * Percentages have no default and may be null; existeMulta handles that case.
	 */
	private BigDecimal percentualJuros;
	private BigDecimal percentualMulta;
	
	
	/**
	 * Mensagens especiais de acordo com a instrução
	 */
	private DadosBoleto dadosBoleto;
	
	/**
	 * Credit split data, held by reference and null until set.
	 */
	private RateioDeCredito rateioDeCredito;
	
	
	
	
	@Override
	public void setIdBoletoFechamento(Integer id) {
		this.idBoletoFechamento=id;
		
	}
	
	@Override
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}
	
	public String getCarteira() {
		return carteira;
	}
	public void setCarteira(String carteira) {
		this.carteira = carteira;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getContacorrente() {
		return contacorrente;
	}
	public void setContacorrente(String contacorrente) {
		this.contacorrente = contacorrente;
	}
	public String getDvConta() {
		return dvConta;
	}
	public void setDvConta(String dvConta) {
		this.dvConta = dvConta;
	}
	public String getNumeroControleDoParticipante() {
		return numeroControleDoParticipante;
	}
	public void setNumeroControleDoParticipante(String numeroControleDoParticipante) {
		this.numeroControleDoParticipante = numeroControleDoParticipante;
	}
	public String getNossoNumeroComDigito() {
		return nossoNumeroComDigito;
	}
	public void setNossoNumeroComDigito(String nossoNumeroComDigito) {
		this.nossoNumeroComDigito = nossoNumeroComDigito;
	}
	public Integer getQtdPagamento() {
		return QtdPagamento;
	}
	public void setQtdPagamento(Integer qtdPagamento) {
		QtdPagamento = qtdPagamento;
	}
	public Integer getCodigoDeOcorrencia() {
		return codigoDeOcorrencia;
	}
	public void setCodigoDeOcorrencia(Integer codigoDeOcorrencia) {
		this.codigoDeOcorrencia = codigoDeOcorrencia;
	}
	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}
	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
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
	public String getEspecieDeTitulo() {
		return especieDeTitulo;
	}
	public void setEspecieDeTitulo(String especieDeTitulo) {
		this.especieDeTitulo = especieDeTitulo;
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
	public BigDecimal getValorAtraso() {
		return valorAtraso;
	}
	public void setValorAtraso(BigDecimal valorAtraso) {
		this.valorAtraso = valorAtraso;
	}
	public Date getDataLimiteDesconto() {
		return dataLimiteDesconto;
	}
	public void setDataLimiteDesconto(Date dataLimiteDesconto) {
		this.dataLimiteDesconto = dataLimiteDesconto;
	}
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}
	public BigDecimal getValorIOF() {
		return valorIOF;
	}
	public void setValorIOF(BigDecimal valorIOF) {
		this.valorIOF = valorIOF;
	}
	public BigDecimal getValorAbatimentoConcedido() {
		return valorAbatimentoConcedido;
	}
	public void setValorAbatimentoConcedido(BigDecimal valorAbatimentoConcedido) {
		this.valorAbatimentoConcedido = valorAbatimentoConcedido;
	}
	public TipoInscricaoPagador getTipoInscricaoPagador() {
		return tipoInscricaoPagador;
	}
	public void setTipoInscricaoPagador(TipoInscricaoPagador tipoInscricaoPagador) {
		this.tipoInscricaoPagador = tipoInscricaoPagador;
	}
	public String getNumeroInscricaoPagador() {
		return numeroInscricaoPagador;
	}
	public void setNumeroInscricaoPagador(String numeroInscricaoPagador) {
		this.numeroInscricaoPagador = numeroInscricaoPagador;
	}
	public String getNomePagador() {
		return nomePagador;
	}
	public void setNomePagador(String nomePagador) {
		this.nomePagador = nomePagador;
	}
	public String getEnderecoCompletoPagador() {
		return enderecoCompletoPagador;
	}
	public void setEnderecoCompletoPagador(String enderecoCompletoPagador) {
		this.enderecoCompletoPagador = enderecoCompletoPagador;
	}

	public String getMensagem1() {
		return mensagem1;
	}
	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}
	
	public String getCEP_Prefixo() {
		return CEP_Prefixo;
	}
	public void setCEP_Prefixo(String cEP_Prefixo) {
		CEP_Prefixo = cEP_Prefixo;
	}
	public String getCEP_Sufixo() {
		return CEP_Sufixo;
	}
	public void setCEP_Sufixo(String cEP_Sufixo) {
		CEP_Sufixo = cEP_Sufixo;
	}
	public String getSacador_Avalista_Mensagem2() {
		return sacador_Avalista_Mensagem2;
	}
	public void setSacador_Avalista_Mensagem2(String sacador_Avalista_Mensagem2) {
		this.sacador_Avalista_Mensagem2 = sacador_Avalista_Mensagem2;
	}

	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	/**
	 * Set by ArquivoRemessaBradesco.addTitulo from the list position, so any value set earlier is
	 * overwritten when the title is added.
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

	public RateioDeCredito getRateioDeCredito() {
		return rateioDeCredito;
	}

	public void setRateioDeCredito(RateioDeCredito rateioDeCredito) {
		this.rateioDeCredito = rateioDeCredito;
	}
	
	public BigDecimal getPercentualJuros() {
		return percentualJuros;
	}

	public void setPercentualJuros(BigDecimal percentualJuros) {
		this.percentualJuros = percentualJuros;
	}

	public BigDecimal getPercentualMulta() {
		return percentualMulta;
	}

	public void setPercentualMulta(BigDecimal percentualMulta) {
		this.percentualMulta = percentualMulta;
	}
	

	/**
	 * Returns "2" only for a fine strictly above zero; null, zero or negative give "0". Example:
	 * 2.00 gives "2", 0.00 gives "0".
	 */
	public String existeMulta() {
		if(percentualMulta!= null && percentualMulta.compareTo(BigDecimal.ZERO) > 0 ){
			return "2";
		}else{
			return "0";
		}
	}

	/**
	 * Shallow copy: Date, BigDecimal, DadosBoleto and RateioDeCredito references are shared with
	 * the original, so changing those objects affects both.
	 */
	@Override
	public DetalheObrigatorio clone() throws CloneNotSupportedException {
		return (DetalheObrigatorio) super.clone();
	}

}
