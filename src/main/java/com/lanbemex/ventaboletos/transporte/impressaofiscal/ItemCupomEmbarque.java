/*
 * Flat, mutable record of values, almost all strings, that callers fill through setters and read
 * back unchanged; no method validates, formats or derives anything, except getPrefixoAuxiliar. As
 * a JAXB root element with default access, each public getter and setter pair becomes an XML
 * element named after the property. A new private field without both accessors would therefore be
 * left out of the XML. Several values exist in more than one form, and the class keeps every copy
 * independent.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemCupomEmbarque {
	
	/**
	 * The company identifiers are stored exactly as given, with no format or digit check.
	 */
	private String cnpjMatriz;
	private String ieEmpTransp;
	private String imEmpTransp;
	
	//DADOS DA ECF
	private String numSerie20;
	/**
	 * numSerie20 and the printer fields down to numUsuario are independent of
	 * serieImpFiscalOriginal, which is set on its own; neither setter touches the other.
	 */
	private String mfAdicional;
	private String tipoEcf;
	private String marca;
	private String modelo;
	private String numUsuario;
	
	/**
	 * ccf, coo, gnf and grg are kept as strings, so leading zeros survive and no numeric range
	 * applies. For example, "000123" comes back exactly as "000123".
	 */
	private String ccf;
	private String coo;
	private String gnf;
	private String grg;
	
	/**
	 * Emission date and time are held here as two strings and again in datahoraEmissao. Setting
	 * one never updates the other, so callers must fill the form the reader expects.
	 */
	private String dataEmissao;
	private String horaEmissao;
	
	private String modalidade;
	private String categoria;
	
	/**
	 * codOrigem and codDestino coexist with embarque and destino further down. identLinha coexists
	 * with linha, and tipoServico with servico and claseServicio. Each is a separate plain copy.
	 */
	private String identLinha;
	private String codOrigem;
	private String codDestino;
	private String tipoServico;
	private String dataViagem;
	private String horaViagem;
	private String tipoViagem;
	private String poltrona;
	private String plataforma;
	private String codDesconto;
	/**
	 * Monetary strings keep whatever decimal separator and scale the caller used. The class never
	 * adds valorTarifa, pedagio, taxaEmbarque, valorSeguro and valorOutros into valorTotal, so the
	 * total must be set explicitly.
	 */
	private String valorTarifa;
	private String aliquota;
	private String pedagio;
	private String taxaEmbarque;
	
	private String valorSeguro;
	private String valorOutros;
	
	private String valorTotal;
	
	private String formaPago;
	private String descFormaPago1;
	private String valorPago;
	private String nomePassageiro;
	/**
	 * Two document number and description pairs; the second pair stays null unless its setters are
	 * called.
	 */
	private String numDocIdentif;
	private String numDocIdentif2;
	private String descDocTipo;
	private String descDocTipo2;
	private String sac;
	private String agencia;
	
	private String poltronaVinculado;

	private String razaoSocialEmpTransp;
	private String enderecoEmpTransp;

	/**
	 * These route strings live beside the coded ones above, and no setter in either group updates
	 * the other group.
	 */
	private String servico;
	private String embarque;
	private String cveEstadoOrigem;
	private String destino;
	private String cveEstadoDestino;
	private String bilhete;

	private String tipopassagem;
	private String usuario;
	private String linha;
	private String claseServicio;
	private String datahoraEmissao;
	
	private String tipoReg;
	/**
	 * Stored next to valorTarifa without any comparison, so it is not required to be greater than
	 * or equal to the fare.
	 */
	private String valorTarifaSemProm;
	private String numFidelidade;
	private String valorOutrosTrib;
	
	/**
	 * Percentage kept as text. It is never applied to any amount in this class.
	 */
	private String porcDescuento;

	private String descTelefone;
	private String dadosFiscalUfCliente;
	
	private String boletoId;
	/**
	 * The only Integer field, so an unset value is null rather than 0; unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer tipoVenda;
	
	private String cce;
	private String div;
	
	private String serieImpFiscalOriginal;
	
	private String codigoDescontoMonotrip;
	
	private String codigoDeBarras;
	
	/**
	 * Wrapper Booleans have three states, with null (never set) distinct from an explicit false.
	 * Writing if (getTributaPedagio()) on an unset flag throws NullPointerException during
	 * unboxing.
	 */
	private Boolean tributaTaxaEmbarque;
	private Boolean tributaPedagio;
	private Boolean tributaTarifa;
	/**
	 * A nested object kept apart from the taxaEmbarque string; neither is derived from the other.
	 * JAXB marshals it as a child element named after its getter, taxEmbarqueW2IImprimir.
	 */
	private TaxaEmbarqueW2IImprimir taxEmbarqueW2IImprimir;
	
	private String prefixoAuxiliar;

	
//	GETTERS E SETTERS
	
	public String getCnpjMatriz() {
		return cnpjMatriz;
	}

	public void setCnpjMatriz(String cnpjMatriz) {
		this.cnpjMatriz = cnpjMatriz;
	}

	public String getIeEmpTransp() {
		return ieEmpTransp;
	}

	public void setIeEmpTransp(String ieEmpTransp) {
		this.ieEmpTransp = ieEmpTransp;
	}

	public String getImEmpTransp() {
		return imEmpTransp;
	}

	public void setImEmpTransp(String imEmpTransp) {
		this.imEmpTransp = imEmpTransp;
	}

	public String getNumSerie20() {
		return numSerie20;
	}

	/**
	 * Does not touch serieImpFiscalOriginal; the two serial values must be kept consistent by the
	 * caller if needed.
	 */
	public void setNumSerie20(String numSerie20) {
		this.numSerie20 = numSerie20;
	}

	public String getMfAdicional() {
		return mfAdicional;
	}

	public void setMfAdicional(String mfAdicional) {
		this.mfAdicional = mfAdicional;
	}

	public String getTipoEcf() {
		return tipoEcf;
	}

	public void setTipoEcf(String tipoEcf) {
		this.tipoEcf = tipoEcf;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getNumUsuario() {
		return numUsuario;
	}

	public void setNumUsuario(String numUsuario) {
		this.numUsuario = numUsuario;
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getGnf() {
		return gnf;
	}

	public void setGnf(String gnf) {
		this.gnf = gnf;
	}

	public String getGrg() {
		return grg;
	}

	public void setGrg(String grg) {
		this.grg = grg;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getHoraEmissao() {
		return horaEmissao;
	}

	public void setHoraEmissao(String horaEmissao) {
		this.horaEmissao = horaEmissao;
	}

	public String getModalidade() {
		return modalidade;
	}

	public void setModalidade(String modalidade) {
		this.modalidade = modalidade;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getIdentLinha() {
		return identLinha;
	}

	public void setIdentLinha(String identLinha) {
		this.identLinha = identLinha;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getHoraViagem() {
		return horaViagem;
	}

	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}

	public String getTipoViagem() {
		return tipoViagem;
	}

	public void setTipoViagem(String tipoViagem) {
		this.tipoViagem = tipoViagem;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getCodDesconto() {
		return codDesconto;
	}

	public void setCodDesconto(String codDesconto) {
		this.codDesconto = codDesconto;
	}

	public String getValorTarifa() {
		return valorTarifa;
	}

	/**
	 * Changing the fare leaves valorTotal and valorTarifaSemProm untouched.
	 */
	public void setValorTarifa(String valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	public String getAliquota() {
		return aliquota;
	}

	public void setAliquota(String aliquota) {
		this.aliquota = aliquota;
	}

	public String getPedagio() {
		return pedagio;
	}

	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}

	public String getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(String taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	/**
	 * The only way the total changes; no other setter recomputes it.
	 */
	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	public String getValorPago() {
		return valorPago;
	}

	public void setValorPago(String valorPago) {
		this.valorPago = valorPago;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getNumDocIdentif() {
		return numDocIdentif;
	}

	public void setNumDocIdentif(String numDocIdentif) {
		this.numDocIdentif = numDocIdentif;
	}

	public String getSac() {
		return sac;
	}

	public void setSac(String sac) {
		this.sac = sac;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(String valorOutros) {
		this.valorOutros = valorOutros;
	}

	public String getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(String valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public String getRazaoSocialEmpTransp() {
		return razaoSocialEmpTransp;
	}

	public void setRazaoSocialEmpTransp(String razaoSocialEmpTransp) {
		this.razaoSocialEmpTransp = razaoSocialEmpTransp;
	}

	public String getEnderecoEmpTransp() {
		return enderecoEmpTransp;
	}

	public void setEnderecoEmpTransp(String enderecoEmpTransp) {
		this.enderecoEmpTransp = enderecoEmpTransp;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getEmbarque() {
		return embarque;
	}

	public void setEmbarque(String embarque) {
		this.embarque = embarque;
	}

	public String getCveEstadoOrigem() {
		return cveEstadoOrigem;
	}

	public void setCveEstadoOrigem(String cveEstadoOrigem) {
		this.cveEstadoOrigem = cveEstadoOrigem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getCveEstadoDestino() {
		return cveEstadoDestino;
	}

	public void setCveEstadoDestino(String cveEstadoDestino) {
		this.cveEstadoDestino = cveEstadoDestino;
	}

	public String getBilhete() {
		return bilhete;
	}

	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}

	public String getTipopassagem() {
		return tipopassagem;
	}

	public void setTipopassagem(String tipopassagem) {
		this.tipopassagem = tipopassagem;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(String claseServicio) {
		this.claseServicio = claseServicio;
	}

	public String getDatahoraEmissao() {
		return datahoraEmissao;
	}

	public void setDatahoraEmissao(String datahoraEmissao) {
		this.datahoraEmissao = datahoraEmissao;
	}

	public String getTipoReg() {
		return tipoReg;
	}

	public void setTipoReg(String tipoReg) {
		this.tipoReg = tipoReg;
	}

	public String getValorTarifaSemProm() {
		return valorTarifaSemProm;
	}

	public void setValorTarifaSemProm(String valorTarifaSemProm) {
		this.valorTarifaSemProm = valorTarifaSemProm;
	}

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}

	public String getValorOutrosTrib() {
		return valorOutrosTrib;
	}

	public void setValorOutrosTrib(String valorOutrosTrib) {
		this.valorOutrosTrib = valorOutrosTrib;
	}

	public String getNumDocIdentif2() {
		return numDocIdentif2;
	}

	public void setNumDocIdentif2(String numDocIdentif2) {
		this.numDocIdentif2 = numDocIdentif2;
	}

	public String getDescDocTipo() {
		return descDocTipo;
	}

	public void setDescDocTipo(String descDocTipo) {
		this.descDocTipo = descDocTipo;
	}

	public String getDescDocTipo2() {
		return descDocTipo2;
	}

	public void setDescDocTipo2(String descDocTipo2) {
		this.descDocTipo2 = descDocTipo2;
	}

	public String getPoltronaVinculado() {
		return poltronaVinculado;
	}

	public void setPoltronaVinculado(String poltronaVinculado) {
		this.poltronaVinculado = poltronaVinculado;
	}

	public String getDescFormaPago1() {
		return descFormaPago1;
	}

	public void setDescFormaPago1(String descFormaPago1) {
		this.descFormaPago1 = descFormaPago1;
	}

	public String getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(String porcDescuento) {
		this.porcDescuento = porcDescuento;
	}

	public String getDescTelefone() {
		return descTelefone;
	}

	public void setDescTelefone(String descTelefone) {
		this.descTelefone = descTelefone;
	}

	public String getDadosFiscalUfCliente() {
		return dadosFiscalUfCliente;
	}

	public void setDadosFiscalUfCliente(String dadosFiscalUfCliente) {
		this.dadosFiscalUfCliente = dadosFiscalUfCliente;
	}

	public String getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(String boletoId) {
		this.boletoId = boletoId;
	}

	public Integer getTipoVenda() {
		return tipoVenda;
	}

	/**
	 * Accepts null, which returns the value to its unset state; no range check is made.
	 */
	public void setTipoVenda(Integer tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public String getCce() {
		return cce;
	}

	public void setCce(String cce) {
		this.cce = cce;
	}

	public String getDiv() {
		return div;
	}

	public void setDiv(String div) {
		this.div = div;
	}

	public String getSerieImpFiscalOriginal() {
		return serieImpFiscalOriginal;
	}

	public void setSerieImpFiscalOriginal(String serieImpFiscalOriginal) {
		this.serieImpFiscalOriginal = serieImpFiscalOriginal;
	}

	public String getCodigoDescontoMonotrip() {
		return codigoDescontoMonotrip;
	}

	public void setCodigoDescontoMonotrip(String codigoDescontoMonotrip) {
		this.codigoDescontoMonotrip = codigoDescontoMonotrip;
	}

	public Boolean getTributaTaxaEmbarque() {
		return tributaTaxaEmbarque;
	}

	/**
	 * Passing null resets the flag to unset, which callers must treat apart from false.
	 */
	public void setTributaTaxaEmbarque(Boolean tributaTaxaEmbarque) {
		this.tributaTaxaEmbarque = tributaTaxaEmbarque;
	}

	public Boolean getTributaPedagio() {
		return tributaPedagio;
	}

	public void setTributaPedagio(Boolean tributaPedagio) {
		this.tributaPedagio = tributaPedagio;
	}

	public Boolean getTributaTarifa() {
		return tributaTarifa;
	}

	public void setTributaTarifa(Boolean tributaTarifa) {
		this.tributaTarifa = tributaTarifa;
	}

	public TaxaEmbarqueW2IImprimir getTaxEmbarqueW2IImprimir() {
		return taxEmbarqueW2IImprimir;
	}

	/**
	 * Stores the reference, not a copy, so later changes to the passed object show through this
	 * record.
	 */
	public void setTaxEmbarqueW2IImprimir(TaxaEmbarqueW2IImprimir taxEmbarqueW2IImprimir) {
		this.taxEmbarqueW2IImprimir = taxEmbarqueW2IImprimir;
	}

	public String getCodigoDeBarras() {
		return codigoDeBarras;
	}

	/**
	 * Stored as given; no length or content check is made here.
	 */
	public void setCodigoDeBarras(String codigoDeBarras) {
		this.codigoDeBarras = codigoDeBarras;
	}

	public String getPrefixoAuxiliar() {
		// Returns "" instead of null, so callers can concatenate directly: an unset prefix before
		// "123" yields "123" rather than "null123". Because JAXB reads through this getter, an
		// unset prefix is marshalled as an empty element instead of being omitted, and after
		// unmarshalling the field holds "" rather than null.
		return prefixoAuxiliar != null ? prefixoAuxiliar : "";
	}

	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		// Stores null as given; only the getter substitutes the empty string.
		this.prefixoAuxiliar = prefixoAuxiliar;
	}
	
}
