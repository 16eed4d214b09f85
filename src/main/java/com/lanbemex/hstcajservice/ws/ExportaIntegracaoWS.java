/*
 * Holds one flat record of text values that JAXB converts to and from XML, with one field per
 * element and a plain getter and setter per field. JAXB reads and writes the fields directly, so
 * the accessors serve only the Java code that fills or reads the record. All fields except
 * boletoId and registros are Strings, so amounts, dates, times, percentages and counts pass
 * through as raw text that no method here parses or checks. Element order in the output follows
 * the propOrder list on the class, not the order in which fields or methods are declared.
 */
package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoWS", propOrder = {
		"aidf",
		"acrescimoICMSECF",
		"agenciaDesembarque",
		"agenciaEmbarque",
		"agenciaEmissaoCupomFiscalECF",
		"agenciaMovimentacaoPassagen",
		"agenciaPrestacaoConta",
		"agenciaTMRRS",
		"autorizacao0",
		"autorizacao1",
		"autorizacao2",
		"bilheteiro",
		"boletoId",
		"cooFinalECF",
		"cooInicialECF",
		"croecf",
		"crzecf",
		"cancelamentoICMSECF",
		"codigoAnulacao",
		"codigoClienteRequisicao",
		"codigoVenda",
		"dataReducaoECF",
		"dataServico",
		"dataVenda",
		"dataViagem",
		"desconto",
		"descontoICMSECF",
		"destino",
		"devolucaoCupomFiscalECF",
		"espaco1",
		"espaco2",
		"espaco3",
		"espaco4",
		"espaco5",
		"estabelecimento0",
		"estabelecimento1",
		"estabelecimento2",
		"estado",
		"exclusivoBilheteriaGlobus",
		"formaPagto0",
		"formaPagto1",
		"formaPagto2",
		"horaServico",
		"horaVenda",
		"horaViagem",
		"isentoICMSECF",
		"linha",
		"modalidadeIPosterior",
		"modeloBilheteFiscalECF",
		"motorista1",
		"motorista2",
		"nsu0",
		"nsu1",
		"nsu2",
		"nsuHostTID0",
		"nsuHostTID1",
		"nsuHostTID2",
		"naoIncidenciaICMSECF",
		"nomePassageiroRequisicao",
		"numeroCaixaFiscalECF",
		"numeroCupomFiscalECF",
		"numeroDVPRS",
		"numeroLojaFiscalECF",
		"numeroPreImpresso",
		"numeroRequisicao",
		"numeroSerieImpressoraECF",
		"numeroSistemaEstado",
		"numeroVT",
		"origem",
		"outros",
		"pedagio",
		"poltrona",
		"porcentagemFormaPagto0",
		"porcentagemFormaPagto1",
		"porcentagemFormaPagto2",
		"prefixoLinha",
		"qtdeParcela0",
		"qtdeParcela1",
		"qtdeParcela2",
		"qtdePassageiros",
		"quantidadeCanceladoECF",
		"registros",
		"svirs",
		"seguro",
		"seriePassagens",
		"servico",
		"statusSVIRS",
		"subseriePassagens",
		"substituicaoTributariaICMSECF",
		"tmrrs",
		"tarifa",
		"taxaEmbarque",
		"tipoPassagem",
		"valorGrandeTotalECF",
		"valorMultaCancelamento",
		"valorVendaBrutaECF",
		"veiculo",
		"vlrFormaPagto0",
		"vlrFormaPagto1",
		"vlrFormaPagto2"
})
public class ExportaIntegracaoWS {

	// The explicit name makes the element "AIDF" in upper case, while propOrder still refers to it
	// by the field name aidf; without the annotation the element would be "aidf".
	@XmlElement(name = "AIDF")
	protected String aidf;

	// A field without @XmlElement maps to an element named exactly like the field, case included,
	// so this one appears as <acrescimoICMSECF>. A null field is left out of the output, and a
	// missing element leaves the field null after unmarshalling.
	protected String acrescimoICMSECF;
	protected String agenciaDesembarque;
	protected String agenciaEmbarque;
	protected String agenciaEmissaoCupomFiscalECF;

	// The element takes this field's spelling, so renaming the field also renames the XML element
	// and needs the same change in propOrder.
	protected String agenciaMovimentacaoPassagen;
	protected String agenciaPrestacaoConta;

	// Unlike tmrrs, this field has no @XmlElement, so its element keeps the mixed-case name
	// agenciaTMRRS.
	protected String agenciaTMRRS;
	// First of eight groups of three slots numbered 0 to 2: autorizacao, estabelecimento,
	// formaPagto, nsu, nsuHostTID, porcentagemFormaPagto, qtdeParcela and vlrFormaPagto. Slots
	// that share a number are linked only by their names; no code requires them to be filled
	// together or in order.
	protected String autorizacao0;

	protected String autorizacao1;
	protected String autorizacao2;
	protected String bilheteiro;

	// One of the two non-String fields. JAXB writes it as a number, and because the type is boxed
	// it can stay null, in which case the element is omitted.
	protected Long boletoId;

	// The annotation writes the prefix in upper case ("COOFinalECF"), and the getter and setter
	// follow the XML name rather than the field name.
	@XmlElement(name = "COOFinalECF")
	protected String cooFinalECF;
	@XmlElement(name = "COOInicialECF")
	protected String cooInicialECF;
	// The field name is all lower case, but the element is "CROECF". A search of the XML for the
	// field name will not find it, and crzecf below works the same way.
	@XmlElement(name = "CROECF")
	protected String croecf;

	@XmlElement(name = "CRZECF")
	protected String crzecf;
	// This value and the other ICMSECF fields are Strings, so no total or tax figure is computed
	// here; callers must parse the text before doing arithmetic.
	protected String cancelamentoICMSECF;
	protected String codigoAnulacao;

	protected String codigoClienteRequisicao;
	protected String codigoVenda;

	// Dates are plain Strings, so JAXB writes whatever text the caller set, in any format, with no
	// date type, time zone handling or validation.
	protected String dataReducaoECF;
	protected String dataServico;

	protected String dataVenda;
	protected String dataViagem;

	// desconto is text, not a number: a value such as "10,50" is stored and written unchanged,
	// with no separator or rounding handling.
	protected String desconto;
	protected String descontoICMSECF;

	protected String destino;
	protected String devolucaoCupomFiscalECF;
	// espaco1 to espaco5 are five independent String fields with no accessor logic. Each is
	// written only when non-null, so an empty string still produces an empty element.
	protected String espaco1;

	protected String espaco2;
	protected String espaco3;
	protected String espaco4;

	protected String espaco5;
	protected String estabelecimento0;
	protected String estabelecimento1;

	protected String estabelecimento2;
	protected String estado;
	protected String exclusivoBilheteriaGlobus;

	// Because each slot is its own optional element, setting formaPagto1 while formaPagto0 stays
	// null emits only <formaPagto1>, and the receiver sees a gap at slot 0.
	protected String formaPagto0;

	protected String formaPagto1;
	protected String formaPagto2;
	// Times are Strings as well, so a date and its time, such as dataServico and horaServico, are
	// set and written separately and nothing combines them.
	protected String horaServico;

	protected String horaVenda;
	protected String horaViagem;

	protected String isentoICMSECF;
	protected String linha;

	protected String modalidadeIPosterior;
	protected String modeloBilheteFiscalECF;

	protected String motorista1;
	protected String motorista2;

	// The annotation writes "NSU0" in upper case. The three NSU fields and the three NSUHostTID
	// fields below each carry their own explicit names.
	@XmlElement(name = "NSU0")
	protected String nsu0;
	@XmlElement(name = "NSU1")
	protected String nsu1;

	@XmlElement(name = "NSU2")
	protected String nsu2;

	// The "NSUHost" part of the element name is upper case and "TID" is kept as written, which
	// matches the getter names such as getNSUHostTID0.
	@XmlElement(name = "NSUHostTID0")
	protected String nsuHostTID0;

	@XmlElement(name = "NSUHostTID1")
	protected String nsuHostTID1;
	@XmlElement(name = "NSUHostTID2")
	protected String nsuHostTID2;

	// No annotation, so the element keeps the field name naoIncidenciaICMSECF exactly.
	protected String naoIncidenciaICMSECF;
	protected String nomePassageiroRequisicao;

	protected String numeroCaixaFiscalECF;
	protected String numeroCupomFiscalECF;

	protected String numeroDVPRS;
	protected String numeroLojaFiscalECF;

	protected String numeroPreImpresso;
	protected String numeroRequisicao;

	protected String numeroSerieImpressoraECF;
	protected String numeroSistemaEstado;

	protected String numeroVT;
	protected String origem;

	protected String outros;
	protected String pedagio;

	// poltrona is text, so a value with leading zeros keeps them when written.
	protected String poltrona;
	protected String porcentagemFormaPagto0;

	protected String porcentagemFormaPagto1;
	protected String porcentagemFormaPagto2;
	protected String prefixoLinha;

	// Installment counts are Strings, so "3" and "03" are different values here, and a non-numeric
	// count is accepted unchanged.
	protected String qtdeParcela0;
	protected String qtdeParcela1;

	protected String qtdeParcela2;
	protected String qtdePassageiros;

	protected String quantidadeCanceladoECF;
	// The second non-String field. As a boxed Integer it is written as a number when set and left
	// out when null; it is not derived from anything else in the object, so callers must set it
	// themselves.
	protected Integer registros;

	// The annotation writes "SVIRS" in upper case, but statusSVIRS below has no annotation and
	// keeps its field name, so both case styles appear in the same document.
	@XmlElement(name = "SVIRS")
	protected String svirs;
	protected String seguro;

	protected String seriePassagens;
	protected String servico;

	protected String statusSVIRS;
	protected String subseriePassagens;

	protected String substituicaoTributariaICMSECF;
	// The annotation writes "TMRRS" in upper case. Changing the name here changes the XML contract
	// without any compile error.
	@XmlElement(name = "TMRRS")
	protected String tmrrs;

	protected String tarifa;
	protected String taxaEmbarque;

	// tipoPassagem is free text; no set of allowed values is enforced by this class.
	protected String tipoPassagem;
	protected String valorGrandeTotalECF;

	protected String valorMultaCancelamento;
	protected String valorVendaBrutaECF;

	protected String veiculo;
	protected String vlrFormaPagto0;

	protected String vlrFormaPagto1;
	protected String vlrFormaPagto2;

	// Accessor names follow the XML element names, for example getAIDF for the field aidf. With
	// FIELD access, JAXB ignores these accessors when binding.
	public String getAIDF() {
		return aidf;
	}

	// Each setter stores its argument as given, with no trimming, length check or null check.
	// Passing null clears the value and drops the element from the next output.
	public void setAIDF(String value) {
		this.aidf = value;
	}

	public String getAcrescimoICMSECF() {
		return acrescimoICMSECF;
	}

	public void setAcrescimoICMSECF(String value) {
		this.acrescimoICMSECF = value;
	}

	public String getAgenciaDesembarque() {
		return agenciaDesembarque;
	}

	public void setAgenciaDesembarque(String value) {
		this.agenciaDesembarque = value;
	}

	public String getAgenciaEmbarque() {
		return agenciaEmbarque;
	}

	public void setAgenciaEmbarque(String value) {
		this.agenciaEmbarque = value;
	}

	public String getAgenciaEmissaoCupomFiscalECF() {
		return agenciaEmissaoCupomFiscalECF;
	}

	public void setAgenciaEmissaoCupomFiscalECF(String value) {
		this.agenciaEmissaoCupomFiscalECF = value;
	}

	public String getAgenciaMovimentacaoPassagen() {
		return agenciaMovimentacaoPassagen;
	}

	public void setAgenciaMovimentacaoPassagen(String value) {
		this.agenciaMovimentacaoPassagen = value;
	}

	public String getAgenciaPrestacaoConta() {
		return agenciaPrestacaoConta;
	}

	public void setAgenciaPrestacaoConta(String value) {
		this.agenciaPrestacaoConta = value;
	}

	public String getAgenciaTMRRS() {
		return agenciaTMRRS;
	}

	public void setAgenciaTMRRS(String value) {
		this.agenciaTMRRS = value;
	}

	public String getAutorizacao0() {
		return autorizacao0;
	}

	public void setAutorizacao0(String value) {
		this.autorizacao0 = value;
	}

	public String getAutorizacao1() {
		return autorizacao1;
	}

	public void setAutorizacao1(String value) {
		this.autorizacao1 = value;
	}

	public String getAutorizacao2() {
		return autorizacao2;
	}

	public void setAutorizacao2(String value) {
		this.autorizacao2 = value;
	}

	public String getBilheteiro() {
		return bilheteiro;
	}

	public void setBilheteiro(String value) {
		this.bilheteiro = value;
	}

	// Returns a boxed Long that is null until it is set. Unboxing the result into a long, as in
	// long id = getBoletoId(), throws NullPointerException for an unset record.
	public Long getBoletoId() {
		return boletoId;
	}

	// Accepts null, which removes boletoId from the marshalled XML.
	public void setBoletoId(Long value) {
		this.boletoId = value;
	}

	public String getCOOFinalECF() {
		return cooFinalECF;
	}

	public void setCOOFinalECF(String value) {
		this.cooFinalECF = value;
	}

	public String getCOOInicialECF() {
		return cooInicialECF;
	}

	public void setCOOInicialECF(String value) {
		this.cooInicialECF = value;
	}

	public String getCROECF() {
		return croecf;
	}

	public void setCROECF(String value) {
		this.croecf = value;
	}

	public String getCRZECF() {
		return crzecf;
	}

	public void setCRZECF(String value) {
		this.crzecf = value;
	}

	public String getCancelamentoICMSECF() {
		return cancelamentoICMSECF;
	}

	public void setCancelamentoICMSECF(String value) {
		this.cancelamentoICMSECF = value;
	}

	public String getCodigoAnulacao() {
		return codigoAnulacao;
	}

	public void setCodigoAnulacao(String value) {
		this.codigoAnulacao = value;
	}

	public String getCodigoClienteRequisicao() {
		return codigoClienteRequisicao;
	}

	public void setCodigoClienteRequisicao(String value) {
		this.codigoClienteRequisicao = value;
	}

	public String getCodigoVenda() {
		return codigoVenda;
	}

	public void setCodigoVenda(String value) {
		this.codigoVenda = value;
	}

	public String getDataReducaoECF() {
		return dataReducaoECF;
	}

	public void setDataReducaoECF(String value) {
		this.dataReducaoECF = value;
	}

	public String getDataServico() {
		return dataServico;
	}

	public void setDataServico(String value) {
		this.dataServico = value;
	}

	public String getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(String value) {
		this.dataVenda = value;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String value) {
		this.dataViagem = value;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String value) {
		this.desconto = value;
	}

	public String getDescontoICMSECF() {
		return descontoICMSECF;
	}

	public void setDescontoICMSECF(String value) {
		this.descontoICMSECF = value;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String value) {
		this.destino = value;
	}

	public String getDevolucaoCupomFiscalECF() {
		return devolucaoCupomFiscalECF;
	}

	public void setDevolucaoCupomFiscalECF(String value) {
		this.devolucaoCupomFiscalECF = value;
	}

	public String getEspaco1() {
		return espaco1;
	}

	public void setEspaco1(String value) {
		this.espaco1 = value;
	}

	public String getEspaco2() {
		return espaco2;
	}

	public void setEspaco2(String value) {
		this.espaco2 = value;
	}

	public String getEspaco3() {
		return espaco3;
	}

	public void setEspaco3(String value) {
		this.espaco3 = value;
	}

	public String getEspaco4() {
		return espaco4;
	}

	public void setEspaco4(String value) {
		this.espaco4 = value;
	}

	public String getEspaco5() {
		return espaco5;
	}

	public void setEspaco5(String value) {
		this.espaco5 = value;
	}

	public String getEstabelecimento0() {
		return estabelecimento0;
	}

	public void setEstabelecimento0(String value) {
		this.estabelecimento0 = value;
	}

	public String getEstabelecimento1() {
		return estabelecimento1;
	}

	public void setEstabelecimento1(String value) {
		this.estabelecimento1 = value;
	}

	public String getEstabelecimento2() {
		return estabelecimento2;
	}

	public void setEstabelecimento2(String value) {
		this.estabelecimento2 = value;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String value) {
		this.estado = value;
	}

	public String getExclusivoBilheteriaGlobus() {
		return exclusivoBilheteriaGlobus;
	}

	public void setExclusivoBilheteriaGlobus(String value) {
		this.exclusivoBilheteriaGlobus = value;
	}

	public String getFormaPagto0() {
		return formaPagto0;
	}

	public void setFormaPagto0(String value) {
		this.formaPagto0 = value;
	}

	public String getFormaPagto1() {
		return formaPagto1;
	}

	public void setFormaPagto1(String value) {
		this.formaPagto1 = value;
	}

	public String getFormaPagto2() {
		return formaPagto2;
	}

	public void setFormaPagto2(String value) {
		this.formaPagto2 = value;
	}

	public String getHoraServico() {
		return horaServico;
	}

	public void setHoraServico(String value) {
		this.horaServico = value;
	}

	public String getHoraVenda() {
		return horaVenda;
	}

	public void setHoraVenda(String value) {
		this.horaVenda = value;
	}

	public String getHoraViagem() {
		return horaViagem;
	}

	public void setHoraViagem(String value) {
		this.horaViagem = value;
	}

	public String getIsentoICMSECF() {
		return isentoICMSECF;
	}

	public void setIsentoICMSECF(String value) {
		this.isentoICMSECF = value;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String value) {
		this.linha = value;
	}

	public String getModalidadeIPosterior() {
		return modalidadeIPosterior;
	}

	public void setModalidadeIPosterior(String value) {
		this.modalidadeIPosterior = value;
	}

	public String getModeloBilheteFiscalECF() {
		return modeloBilheteFiscalECF;
	}

	public void setModeloBilheteFiscalECF(String value) {
		this.modeloBilheteFiscalECF = value;
	}

	public String getMotorista1() {
		return motorista1;
	}

	public void setMotorista1(String value) {
		this.motorista1 = value;
	}

	public String getMotorista2() {
		return motorista2;
	}

	public void setMotorista2(String value) {
		this.motorista2 = value;
	}

	// Returns the field nsu0 even though the getter is named after the upper-case element "NSU0".
	public String getNSU0() {
		return nsu0;
	}

	public void setNSU0(String value) {
		this.nsu0 = value;
	}

	public String getNSU1() {
		return nsu1;
	}

	public void setNSU1(String value) {
		this.nsu1 = value;
	}

	public String getNSU2() {
		return nsu2;
	}

	public void setNSU2(String value) {
		this.nsu2 = value;
	}

	public String getNSUHostTID0() {
		return nsuHostTID0;
	}

	public void setNSUHostTID0(String value) {
		this.nsuHostTID0 = value;
	}

	public String getNSUHostTID1() {
		return nsuHostTID1;
	}

	public void setNSUHostTID1(String value) {
		this.nsuHostTID1 = value;
	}

	public String getNSUHostTID2() {
		return nsuHostTID2;
	}

	public void setNSUHostTID2(String value) {
		this.nsuHostTID2 = value;
	}

	public String getNaoIncidenciaICMSECF() {
		return naoIncidenciaICMSECF;
	}

	public void setNaoIncidenciaICMSECF(String value) {
		this.naoIncidenciaICMSECF = value;
	}

	public String getNomePassageiroRequisicao() {
		return nomePassageiroRequisicao;
	}

	public void setNomePassageiroRequisicao(String value) {
		this.nomePassageiroRequisicao = value;
	}

	public String getNumeroCaixaFiscalECF() {
		return numeroCaixaFiscalECF;
	}

	public void setNumeroCaixaFiscalECF(String value) {
		this.numeroCaixaFiscalECF = value;
	}

	public String getNumeroCupomFiscalECF() {
		return numeroCupomFiscalECF;
	}

	public void setNumeroCupomFiscalECF(String value) {
		this.numeroCupomFiscalECF = value;
	}

	public String getNumeroDVPRS() {
		return numeroDVPRS;
	}

	public void setNumeroDVPRS(String value) {
		this.numeroDVPRS = value;
	}

	public String getNumeroLojaFiscalECF() {
		return numeroLojaFiscalECF;
	}

	public void setNumeroLojaFiscalECF(String value) {
		this.numeroLojaFiscalECF = value;
	}

	public String getNumeroPreImpresso() {
		return numeroPreImpresso;
	}

	public void setNumeroPreImpresso(String value) {
		this.numeroPreImpresso = value;
	}

	public String getNumeroRequisicao() {
		return numeroRequisicao;
	}

	public void setNumeroRequisicao(String value) {
		this.numeroRequisicao = value;
	}

	public String getNumeroSerieImpressoraECF() {
		return numeroSerieImpressoraECF;
	}

	public void setNumeroSerieImpressoraECF(String value) {
		this.numeroSerieImpressoraECF = value;
	}

	public String getNumeroSistemaEstado() {
		return numeroSistemaEstado;
	}

	public void setNumeroSistemaEstado(String value) {
		this.numeroSistemaEstado = value;
	}

	public String getNumeroVT() {
		return numeroVT;
	}

	public void setNumeroVT(String value) {
		this.numeroVT = value;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String value) {
		this.origem = value;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String value) {
		this.outros = value;
	}

	public String getPedagio() {
		return pedagio;
	}

	public void setPedagio(String value) {
		this.pedagio = value;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String value) {
		this.poltrona = value;
	}

	public String getPorcentagemFormaPagto0() {
		return porcentagemFormaPagto0;
	}

	public void setPorcentagemFormaPagto0(String value) {
		this.porcentagemFormaPagto0 = value;
	}

	public String getPorcentagemFormaPagto1() {
		return porcentagemFormaPagto1;
	}

	public void setPorcentagemFormaPagto1(String value) {
		this.porcentagemFormaPagto1 = value;
	}

	public String getPorcentagemFormaPagto2() {
		return porcentagemFormaPagto2;
	}

	public void setPorcentagemFormaPagto2(String value) {
		this.porcentagemFormaPagto2 = value;
	}

	public String getPrefixoLinha() {
		return prefixoLinha;
	}

	public void setPrefixoLinha(String value) {
		this.prefixoLinha = value;
	}

	public String getQtdeParcela0() {
		return qtdeParcela0;
	}

	public void setQtdeParcela0(String value) {
		this.qtdeParcela0 = value;
	}

	public String getQtdeParcela1() {
		return qtdeParcela1;
	}

	public void setQtdeParcela1(String value) {
		this.qtdeParcela1 = value;
	}

	public String getQtdeParcela2() {
		return qtdeParcela2;
	}

	public void setQtdeParcela2(String value) {
		this.qtdeParcela2 = value;
	}

	public String getQtdePassageiros() {
		return qtdePassageiros;
	}

	public void setQtdePassageiros(String value) {
		this.qtdePassageiros = value;
	}

	public String getQuantidadeCanceladoECF() {
		return quantidadeCanceladoECF;
	}

	public void setQuantidadeCanceladoECF(String value) {
		this.quantidadeCanceladoECF = value;
	}

	// Returns a boxed Integer that may be null. Comparing it with == against another Integer
	// compares references, not values, so use equals or unbox after a null check.
	public Integer getRegistros() {
		return registros;
	}

	// Accepts null, which leaves the registros element out of the output.
	public void setRegistros(Integer value) {
		this.registros = value;
	}

	public String getSVIRS() {
		return svirs;
	}

	public void setSVIRS(String value) {
		this.svirs = value;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String value) {
		this.seguro = value;
	}

	public String getSeriePassagens() {
		return seriePassagens;
	}

	public void setSeriePassagens(String value) {
		this.seriePassagens = value;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String value) {
		this.servico = value;
	}

	public String getStatusSVIRS() {
		return statusSVIRS;
	}

	public void setStatusSVIRS(String value) {
		this.statusSVIRS = value;
	}

	public String getSubseriePassagens() {
		return subseriePassagens;
	}

	public void setSubseriePassagens(String value) {
		this.subseriePassagens = value;
	}

	public String getSubstituicaoTributariaICMSECF() {
		return substituicaoTributariaICMSECF;
	}

	public void setSubstituicaoTributariaICMSECF(String value) {
		this.substituicaoTributariaICMSECF = value;
	}

	// The getter and setter names match the element name "TMRRS", while the field is tmrrs.
	public String getTMRRS() {
		return tmrrs;
	}

	public void setTMRRS(String value) {
		this.tmrrs = value;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(String value) {
		this.tarifa = value;
	}

	public String getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(String value) {
		this.taxaEmbarque = value;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String value) {
		this.tipoPassagem = value;
	}

	public String getValorGrandeTotalECF() {
		return valorGrandeTotalECF;
	}

	public void setValorGrandeTotalECF(String value) {
		this.valorGrandeTotalECF = value;
	}

	public String getValorMultaCancelamento() {
		return valorMultaCancelamento;
	}

	public void setValorMultaCancelamento(String value) {
		this.valorMultaCancelamento = value;
	}

	public String getValorVendaBrutaECF() {
		return valorVendaBrutaECF;
	}

	public void setValorVendaBrutaECF(String value) {
		this.valorVendaBrutaECF = value;
	}

	public String getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(String value) {
		this.veiculo = value;
	}

	// The payment amount is returned as the raw text that was set. Summing vlrFormaPagto0 to
	// vlrFormaPagto2 needs parsing, and this class does not check that they add up to any other
	// field.
	public String getVlrFormaPagto0() {
		return vlrFormaPagto0;
	}

	public void setVlrFormaPagto0(String value) {
		this.vlrFormaPagto0 = value;
	}

	public String getVlrFormaPagto1() {
		return vlrFormaPagto1;
	}

	public void setVlrFormaPagto1(String value) {
		this.vlrFormaPagto1 = value;
	}

	public String getVlrFormaPagto2() {
		return vlrFormaPagto2;
	}

	// Last accessor. Any new field needs a matching propOrder entry for JAXB to accept the class,
	// and getters and setters only if Java callers need them.
	public void setVlrFormaPagto2(String value) {
		this.vlrFormaPagto2 = value;
	}

}
