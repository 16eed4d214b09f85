/*
 * Serializable data holder that gathers device and fiscal-printer identifiers, a quantity, company
 * and line text fields, a trip date and time, a sale point, origin and destination localities, and
 * a set of fields also kept by Div. There are two constructors. The five-argument one seeds
 * dispositivoID, corridaId and vigenciatarifaId, stamps dataEnvioNumDiv with the current time and
 * sets taxaEmbarque to false. The no-argument one leaves everything null. All other state is
 * written and read through one setter and one getter per field, and no method checks or derives
 * any value.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.io.Serializable;
import java.util.Date;

public class DivTotalbus implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3606030156519254496L;
	
	
	private Integer empresaECF;
	private String url;
	private String dispositivoID;
	private String ecf;
	private Integer quantidade;
	/**
	 * numDiv is a String here while Div stores it as a Long, so moving the value between the two
	 * classes needs a conversion, and a non-numeric string here has no Div equivalent.
	 */
	private String numDiv;
	/**
	 * corridaId here and puntoVentaId below are Integer, but Long in Div, so values taken from Div
	 * must fit the int range when narrowed.
	 */
	private Integer corridaId;
	private Integer vigenciatarifaId;

	private Boolean taxaEmbarque;
	private String numDIVSubs;
	private String ecfAntigo;
	private String descLinha;
	private String tipoServico;
	private String nomeEmpresa;
	private String prefixoLinha;
	private String cnpj;
	private String endereco;
	private String dataViagem;
	private Integer puntoVentaId;
	
	//Div
	private String divId;
	/**
	 * From divId through serieImpressoraFiscal, every field except codigoOrigemImpressao and
	 * descOrigemImpressao shares its name and type with a field in Div, so those values map across
	 * without conversion.
	 */
	private Long operadorAberturaId;
    private String operadorAberturaNome;
    private String impressoraFiscalId;
    private Long linhaId;
    private Date dataAberturaDiv;
    private Date dataFechamentoDiv;
    private Date dataEnvioNumDiv;
    private Integer contadorEmbarqueAtual;
    private String IMEI;
    private String codigoOrigemImpressao;
    private String descOrigemImpressao;
    
    private Localidade localidadeDestino;
    private Localidade localidadeOrigem;
    private String horaHorario;
    private String serieImpressoraFiscal;

	
	/**
	 * Sets dispositivoID, corridaId and vigenciatarifaId from its arguments. dataEnvioNumDiv is
	 * set to the moment of construction, so it must be overwritten with setDataEnvioNumDiv if a
	 * different instant is needed. taxaEmbarque goes through its setter and starts as false.
	 */
	public DivTotalbus(String dispositivoID, Integer corridaId, Integer vigenciatarifaId, String descLocalidadeEmissao, String codLocalidadeEmissao) {
		super();
		this.dispositivoID = dispositivoID;
		this.corridaId = corridaId;
		this.vigenciatarifaId = vigenciatarifaId;
		this.dataEnvioNumDiv = new Date();
		this.setTaxaEmbarque(Boolean.FALSE);
	}



	public String getCodigoOrigemImpressao() {
		return codigoOrigemImpressao;
	}



	public void setCodigoOrigemImpressao(String codigoOrigemImpressao) {
		this.codigoOrigemImpressao = codigoOrigemImpressao;
	}



	public String getDescOrigemImpressao() {
		return descOrigemImpressao;
	}



	public void setDescOrigemImpressao(String descOrigemImpressao) {
		this.descOrigemImpressao = descOrigemImpressao;
	}



	public String getDataViagem() {
		return dataViagem;
	}



	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}



	/**
	 * Unlike the five-argument constructor, leaves taxaEmbarque and dataEnvioNumDiv null, so
	 * unboxing taxaEmbarque into a primitive boolean throws NullPointerException until
	 * setTaxaEmbarque is called.
	 */
	public DivTotalbus() {
		super();
	}



	public Integer getEmpresaECF() {
		return empresaECF;
	}



	public void setEmpresaECF(Integer empresaECF) {
		this.empresaECF = empresaECF;
	}



	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDispositivoID() {
		return dispositivoID;
	}

	public void setDispositivoID(String dispositivoID) {
		this.dispositivoID = dispositivoID;
	}

	public String getEcf() {
		return ecf;
	}

	public void setEcf(String ecf) {
		this.ecf = ecf;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public String getNumDiv() {
		return numDiv;
	}

	public void setNumDiv(String numDiv) {
		this.numDiv = numDiv;
	}

	public String getNumDIVSubs() {
		return numDIVSubs;
	}

	public void setNumDIVSubs(String numDIVSubs) {
		this.numDIVSubs = numDIVSubs;
	}

	public String getEcfAntigo() {
		return ecfAntigo;
	}

	public void setEcfAntigo(String ecfAntigo) {
		this.ecfAntigo = ecfAntigo;
	}

	

	/**
	 * Returns the Boolean object, which may be null after the no-argument constructor;
	 * getTaxaEmbarque reads the same field.
	 */
	public Boolean isTaxaEmbarque() {
		return taxaEmbarque;
	}



	public void setTaxaEmbarque(Boolean taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}



	public String getDescLinha() {
		return descLinha;
	}



	public void setDescLinha(String descLinha) {
		this.descLinha = descLinha;
	}



	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getPrefixoLinha() {
		return prefixoLinha;
	}

	public void setPrefixoLinha(String prefixoLinha) {
		this.prefixoLinha = prefixoLinha;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public Integer getVigenciatarifaId() {
		return vigenciatarifaId;
	}

	public void setVigenciatarifaId(Integer vigenciatarifaId) {
		this.vigenciatarifaId = vigenciatarifaId;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}



	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}



	public String getDivId() {
		return divId;
	}



	public void setDivId(String divId) {
		this.divId = divId;
	}



	public Long getOperadorAberturaId() {
		return operadorAberturaId;
	}



	public void setOperadorAberturaId(Long operadorAberturaId) {
		this.operadorAberturaId = operadorAberturaId;
	}



	public String getOperadorAberturaNome() {
		return operadorAberturaNome;
	}



	public void setOperadorAberturaNome(String operadorAberturaNome) {
		this.operadorAberturaNome = operadorAberturaNome;
	}



	public String getImpressoraFiscalId() {
		return impressoraFiscalId;
	}



	public void setImpressoraFiscalId(String impressoraFiscalId) {
		this.impressoraFiscalId = impressoraFiscalId;
	}



	public Long getLinhaId() {
		return linhaId;
	}



	public void setLinhaId(Long linhaId) {
		this.linhaId = linhaId;
	}



	public Date getDataAberturaDiv() {
		return dataAberturaDiv;
	}



	public void setDataAberturaDiv(Date dataAberturaDiv) {
		this.dataAberturaDiv = dataAberturaDiv;
	}



	public Date getDataFechamentoDiv() {
		return dataFechamentoDiv;
	}



	public void setDataFechamentoDiv(Date dataFechamentoDiv) {
		this.dataFechamentoDiv = dataFechamentoDiv;
	}



	public Date getDataEnvioNumDiv() {
		return dataEnvioNumDiv;
	}



	public void setDataEnvioNumDiv(Date dataEnvioNumDiv) {
		this.dataEnvioNumDiv = dataEnvioNumDiv;
	}



	public Integer getContadorEmbarqueAtual() {
		return contadorEmbarqueAtual;
	}



	public void setContadorEmbarqueAtual(Integer contadorEmbarqueAtual) {
		this.contadorEmbarqueAtual = contadorEmbarqueAtual;
	}



	public String getIMEI() {
		return IMEI;
	}



	/**
	 * The parameter name differs from the field only in case, so the plain assignment reaches the
	 * field without a this qualifier.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}



	public Localidade getLocalidadeDestino() {
		return localidadeDestino;
	}



	public void setLocalidadeDestino(Localidade localidadeDestino) {
		this.localidadeDestino = localidadeDestino;
	}



	public Localidade getLocalidadeOrigem() {
		return localidadeOrigem;
	}



	public void setLocalidadeOrigem(Localidade localidadeOrigem) {
		this.localidadeOrigem = localidadeOrigem;
	}



	public String getHoraHorario() {
		return horaHorario;
	}



	public void setHoraHorario(String horaHorario) {
		this.horaHorario = horaHorario;
	}



	public String getSerieImpressoraFiscal() {
		return serieImpressoraFiscal;
	}



	public void setSerieImpressoraFiscal(String serieImpressoraFiscal) {
		this.serieImpressoraFiscal = serieImpressoraFiscal;
	}



	/**
	 * Static accessor for the same constant used for serialization; it does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	/**
	 * Returns the same value as isTaxaEmbarque, since both read the single taxaEmbarque field.
	 */
	public Boolean getTaxaEmbarque() {
		return taxaEmbarque;
	}


	
	
}
