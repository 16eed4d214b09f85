/*
 * Holds values only: no method computes or checks anything, and each accessor reads or writes one
 * field. Most columns are kept as text, including amounts such as vbp or vicms00 and dates such as
 * dhEmisao, so nothing here parses or formats them. valortotal, vDesconto and the reduction values
 * are the BigDecimal exceptions. The two record lists are created with the object and have no
 * setters, so code building the export adds to the lists the getters return, and ExportacaoBpe
 * reads them back in insertion order.
 */
package com.lanbemex.ventaboletos.utilerias.exportacao.bpe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One BPe as read for the fiscal export: the columns of the export query (or the joined XML, in
 * the XML query), and the BPE and DPE records that ExportacaoBPEVo builds from it. vDesconto is
 * the discount read as a number, vdesconto the one read as text from the BPe columns.
 */
public class ExportacaoBPEBase {
	private String chbpe;
	private String chbpeSub;
	private String cmunfim;
	private String cmunini;
	/**
	 * Kept as text, so any leading zeros in the code stay as read.
	 */
	private String codEstabelecimento;
	private String codigoContabilEstadual;
	private String codigocontabilMunicipal;
	private String codstatus;
	/**
	 * crt and motivoCancelacionId are Integer, so a missing column stays null instead of 0.
	 */
	private Integer crt;
	/**
	 * The cst, picms, vbc and vicms values come in sets suffixed 00 and 20, with 45, 90,
	 * cstoutrauf and cstsn as further cst variants. Each is its own field, and none falls back to
	 * another when null.
	 */
	private String cst00;
	private String cst20;
	private String cst45;
	private String cst90;
	private String cstoutrauf;
	private String cstsn;
	/**
	 * Date and time values such as dhEmisao, dhemb and the two dhrecbto fields are stored as the
	 * text received, so their format is whatever the source supplied.
	 */
	private String dhEmisao;
	private String dhemb;
	private String dhrecbto;
	private String dhrecbtoBPe;
	private String estadoDestino;
	private String estadoOrigem;
	private String indContribuicaoPrevidenciaria;
	/**
	 * These indicators are Boolean objects and are null when unset; a caller that unboxes one, for
	 * example in an if condition, gets a NullPointerException.
	 */
	private Boolean indPedadioEstdual;
	private Boolean indPedagioMunicipal;
	private Boolean indSeguroEstadual;
	private Boolean indSeguroMunicipal;
	private Boolean indTxEmbarqueEstadual;
	private Boolean indTxEmbarqueMunicipal;
	private Integer motivoCancelacionId;
	private String municipioDestino;
	private String municipioOrigem;
	private String nbp;
	private String numBpe;
	private String numSerieBpe;
	private String picms00;
	private String picms20;
	private String retorno;
	private String uffim;
	private String ufini;
	/**
	 * valortotal is a BigDecimal while vbp and vpgto are text, so sums or comparisons with them
	 * need vbp and vpgto parsed first.
	 */
	private BigDecimal valortotal;
	private String vbc00;
	private String vbc20;
	private String vbp;
	/**
	 * The vcomp and tpcomp fields pair up by suffix (01 to 06 and 99), one text per component. The
	 * 01, 05, 06 and 99 members of the vcomp set are declared further down, next to the tpcomp
	 * fields.
	 */
	private String vcomp02;
	private String vcomp03;
	private String vcomp04;
	private String vdesconto;
	private String vicms00;
	private String vicms20;
	private String vpgto;
	/**
	 * xml and xmlAnterior are plain strings; nothing in this class parses them.
	 */
	private String xml;
	private String xmlAnterior;
	private String pRedBC;
	private BigDecimal vDesconto;
	/**
	 * A primitive boolean, so it is false until set, unlike the Boolean indicators above, which
	 * start as null.
	 */
	private boolean activoBPe;
	private Long boletoId;
	private Boolean indTarifaEstadual;
	private Boolean indTarifaMunicipal;
	private String nprot;
	private String numfoliosistema;
	/**
	 * The percentage and base reductions are held per state and municipal side as BigDecimal, and
	 * each may be null independently.
	 */
	private BigDecimal porcRedEstadual;
	private BigDecimal porcRedMunicipal;
	private BigDecimal redBaseCalcEstadual;
	private BigDecimal redBaseCalcMunicipal;
	private String tipoevento;
	private String tpBpe;
	private String tpcomp01;
	private String tpcomp02;
	private String tpcomp03;
	private String tpcomp04;
	private String tpcomp05;
	private String tpcomp06;
	private String tpcomp99;
	private BigDecimal tributacaoImportacao;
	private BigDecimal valortributado;
	private String vcomp01;
	private String vcomp05;
	private String vcomp06;
	private String vcomp99;
	/**
	 * Created eagerly and never reassigned, so getListaRegistroBPE and getListaRegistroDPE never
	 * return null; ExportacaoBpe loops over them without a null check.
	 */
	private List<ExportacaoBPETipoBPE> listaRegistroBPE = new ArrayList<ExportacaoBPETipoBPE>();
	private List<ExportacaoBPETipoDPE> listaRegistroDPE = new ArrayList<ExportacaoBPETipoDPE>();

	public String getChbpe() {
		return chbpe;
	}

	public void setChbpe(String chbpe) {
		this.chbpe = chbpe;
	}

	public String getChbpeSub() {
		return chbpeSub;
	}

	public void setChbpeSub(String chbpeSub) {
		this.chbpeSub = chbpeSub;
	}

	public String getCmunfim() {
		return cmunfim;
	}

	public void setCmunfim(String cmunfim) {
		this.cmunfim = cmunfim;
	}

	public String getCmunini() {
		return cmunini;
	}

	public void setCmunini(String cmunini) {
		this.cmunini = cmunini;
	}

	public String getCodEstabelecimento() {
		return codEstabelecimento;
	}

	public void setCodEstabelecimento(String codEstabelecimento) {
		this.codEstabelecimento = codEstabelecimento;
	}

	public String getCodigoContabilEstadual() {
		return codigoContabilEstadual;
	}

	public void setCodigoContabilEstadual(String codigoContabilEstadual) {
		this.codigoContabilEstadual = codigoContabilEstadual;
	}

	public String getCodigocontabilMunicipal() {
		return codigocontabilMunicipal;
	}

	public void setCodigocontabilMunicipal(String codigocontabilMunicipal) {
		this.codigocontabilMunicipal = codigocontabilMunicipal;
	}

	public String getCodstatus() {
		return codstatus;
	}

	public void setCodstatus(String codstatus) {
		this.codstatus = codstatus;
	}

	/**
	 * Returns null when crt was never set, and unboxing that into an int throws.
	 */
	public Integer getCrt() {
		return crt;
	}

	public void setCrt(Integer crt) {
		this.crt = crt;
	}

	public String getCst00() {
		return cst00;
	}

	public void setCst00(String cst00) {
		this.cst00 = cst00;
	}

	public String getCst20() {
		return cst20;
	}

	public void setCst20(String cst20) {
		this.cst20 = cst20;
	}

	public String getCst45() {
		return cst45;
	}

	public void setCst45(String cst45) {
		this.cst45 = cst45;
	}

	public String getCst90() {
		return cst90;
	}

	public void setCst90(String cst90) {
		this.cst90 = cst90;
	}

	public String getCstoutrauf() {
		return cstoutrauf;
	}

	public void setCstoutrauf(String cstoutrauf) {
		this.cstoutrauf = cstoutrauf;
	}

	public String getCstsn() {
		return cstsn;
	}

	public void setCstsn(String cstsn) {
		this.cstsn = cstsn;
	}

	public String getDhEmisao() {
		return dhEmisao;
	}

	public void setDhEmisao(String dhEmisao) {
		this.dhEmisao = dhEmisao;
	}

	public String getDhemb() {
		return dhemb;
	}

	public void setDhemb(String dhemb) {
		this.dhemb = dhemb;
	}

	public String getDhrecbto() {
		return dhrecbto;
	}

	public void setDhrecbto(String dhrecbto) {
		this.dhrecbto = dhrecbto;
	}

	public String getDhrecbtoBPe() {
		return dhrecbtoBPe;
	}

	public void setDhrecbtoBPe(String dhrecbtoBPe) {
		this.dhrecbtoBPe = dhrecbtoBPe;
	}

	public String getEstadoDestino() {
		return estadoDestino;
	}

	public String getEstadoOrigem() {
		return estadoOrigem;
	}

	public String getIndContribuicaoPrevidenciaria() {
		return indContribuicaoPrevidenciaria;
	}

	public void setIndContribuicaoPrevidenciaria(String indContribuicaoPrevidenciaria) {
		this.indContribuicaoPrevidenciaria = indContribuicaoPrevidenciaria;
	}

	public Boolean getIndPedadioEstdual() {
		return indPedadioEstdual;
	}

	public void setIndPedadioEstdual(Boolean indPedadioEstdual) {
		this.indPedadioEstdual = indPedadioEstdual;
	}

	public Boolean getIndPedagioMunicipal() {
		return indPedagioMunicipal;
	}

	public void setIndPedagioMunicipal(Boolean indPedagioMunicipal) {
		this.indPedagioMunicipal = indPedagioMunicipal;
	}

	public Boolean getIndSeguroEstadual() {
		return indSeguroEstadual;
	}

	public void setIndSeguroEstadual(Boolean indSeguroEstadual) {
		this.indSeguroEstadual = indSeguroEstadual;
	}

	public Boolean getIndSeguroMunicipal() {
		return indSeguroMunicipal;
	}

	public void setIndSeguroMunicipal(Boolean indSeguroMunicipal) {
		this.indSeguroMunicipal = indSeguroMunicipal;
	}

	public Boolean getIndTxEmbarqueEstadual() {
		return indTxEmbarqueEstadual;
	}

	public void setIndTxEmbarqueEstadual(Boolean indTxEmbarqueEstadual) {
		this.indTxEmbarqueEstadual = indTxEmbarqueEstadual;
	}

	public Boolean getIndTxEmbarqueMunicipal() {
		return indTxEmbarqueMunicipal;
	}

	public void setIndTxEmbarqueMunicipal(Boolean indTxEmbarqueMunicipal) {
		this.indTxEmbarqueMunicipal = indTxEmbarqueMunicipal;
	}

	public Integer getMotivoCancelacionId() {
		return motivoCancelacionId;
	}

	public void setMotivoCancelacionId(Integer motivoCancelacionId) {
		this.motivoCancelacionId = motivoCancelacionId;
	}

	public String getMunicipioDestino() {
		return municipioDestino;
	}

	public String getMunicipioOrigem() {
		return municipioOrigem;
	}

	public String getNbp() {
		return nbp;
	}

	public void setNbp(String nbp) {
		this.nbp = nbp;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public String getNumSerieBpe() {
		return numSerieBpe;
	}

	public void setNumSerieBpe(String numSerieBpe) {
		this.numSerieBpe = numSerieBpe;
	}

	public String getPicms00() {
		return picms00;
	}

	public void setPicms00(String picms00) {
		this.picms00 = picms00;
	}

	public String getPicms20() {
		return picms20;
	}

	public void setPicms20(String picms20) {
		this.picms20 = picms20;
	}

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	public String getUffim() {
		return uffim;
	}

	public void setUffim(String uffim) {
		this.uffim = uffim;
	}

	public String getUfini() {
		return ufini;
	}

	public void setUfini(String ufini) {
		this.ufini = ufini;
	}

	public BigDecimal getValortotal() {
		return valortotal;
	}

	public void setValortotal(BigDecimal valortotal) {
		this.valortotal = valortotal;
	}

	public String getVbc00() {
		return vbc00;
	}

	public void setVbc00(String vbc00) {
		this.vbc00 = vbc00;
	}

	public String getVbc20() {
		return vbc20;
	}

	public void setVbc20(String vbc20) {
		this.vbc20 = vbc20;
	}

	public String getVbp() {
		return vbp;
	}

	public void setVbp(String vbp) {
		this.vbp = vbp;
	}

	public String getVcomp02() {
		return vcomp02;
	}

	public void setVcomp02(String vcomp02) {
		this.vcomp02 = vcomp02;
	}

	public String getVcomp03() {
		return vcomp03;
	}

	public void setVcomp03(String vcomp03) {
		this.vcomp03 = vcomp03;
	}

	public String getVcomp04() {
		return vcomp04;
	}

	public void setVcomp04(String vcomp04) {
		this.vcomp04 = vcomp04;
	}

	/**
	 * getVdesconto (text) and getvDesconto (number) differ only in the case of the second letter.
	 * Under JavaBeans naming they map to the separate properties vdesconto and vDesconto, so any
	 * binding by name must use the exact case.
	 */
	public String getVdesconto() {
		return vdesconto;
	}

	public void setVdesconto(String vdesconto) {
		this.vdesconto = vdesconto;
	}

	public String getVicms00() {
		return vicms00;
	}

	public void setVicms00(String vicms00) {
		this.vicms00 = vicms00;
	}

	public String getVicms20() {
		return vicms20;
	}

	public void setVicms20(String vicms20) {
		this.vicms20 = vicms20;
	}

	public String getVpgto() {
		return vpgto;
	}

	public void setVpgto(String vpgto) {
		this.vpgto = vpgto;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public String getXmlAnterior() {
		return xmlAnterior;
	}

	/**
	 * By JavaBeans naming this pair exposes the property pRedBC, matching the field; a getPRedBC
	 * spelling would name a different property, PRedBC.
	 */
	public String getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}

	public BigDecimal getvDesconto() {
		return vDesconto;
	}

	public void setvDesconto(BigDecimal vDesconto) {
		this.vDesconto = vDesconto;
	}

	/**
	 * Uses the is prefix allowed for a primitive boolean, so the property is activoBPe.
	 */
	public boolean isActivoBPe() {
		return activoBPe;
	}

	public void setActivoBPe(boolean activoBPe) {
		this.activoBPe = activoBPe;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public void setIndTarifaEstadual(Boolean indTarifaEstadual) {
		this.indTarifaEstadual = indTarifaEstadual;
	}

	public void setIndTarifaMunicipal(Boolean indTarifaMunicipal) {
		this.indTarifaMunicipal = indTarifaMunicipal;
	}

	public void setNprot(String nprot) {
		this.nprot = nprot;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public void setPorcRedEstadual(BigDecimal porcRedEstadual) {
		this.porcRedEstadual = porcRedEstadual;
	}

	public void setPorcRedMunicipal(BigDecimal porcRedMunicipal) {
		this.porcRedMunicipal = porcRedMunicipal;
	}

	public void setRedBaseCalcEstadual(BigDecimal redBaseCalcEstadual) {
		this.redBaseCalcEstadual = redBaseCalcEstadual;
	}

	public void setRedBaseCalcMunicipal(BigDecimal redBaseCalcMunicipal) {
		this.redBaseCalcMunicipal = redBaseCalcMunicipal;
	}

	public void setTipoevento(String tipoevento) {
		this.tipoevento = tipoevento;
	}

	public void setTpBpe(String tpBpe) {
		this.tpBpe = tpBpe;
	}

	public void setTpcomp01(String tpcomp01) {
		this.tpcomp01 = tpcomp01;
	}

	public void setTpcomp02(String tpcomp02) {
		this.tpcomp02 = tpcomp02;
	}

	public void setTpcomp03(String tpcomp03) {
		this.tpcomp03 = tpcomp03;
	}

	public void setTpcomp04(String tpcomp04) {
		this.tpcomp04 = tpcomp04;
	}

	public void setTpcomp05(String tpcomp05) {
		this.tpcomp05 = tpcomp05;
	}

	public void setTpcomp06(String tpcomp06) {
		this.tpcomp06 = tpcomp06;
	}

	public void setTpcomp99(String tpcomp99) {
		this.tpcomp99 = tpcomp99;
	}

	public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
		this.tributacaoImportacao = tributacaoImportacao;
	}

	public void setValortributado(BigDecimal valortributado) {
		this.valortributado = valortributado;
	}

	public void setVcomp01(String vcomp01) {
		this.vcomp01 = vcomp01;
	}

	public void setVcomp05(String vcomp05) {
		this.vcomp05 = vcomp05;
	}

	public void setVcomp06(String vcomp06) {
		this.vcomp06 = vcomp06;
	}

	public void setVcomp99(String vcomp99) {
		this.vcomp99 = vcomp99;
	}

	/**
	 * Returns the live list, not a copy: records added through it are the ones ExportacaoBpe
	 * writes, in the order added.
	 */
	public List<ExportacaoBPETipoBPE> getListaRegistroBPE() {
		return listaRegistroBPE;
	}

	/**
	 * Also the live list; in the file these DPE records follow all of this base's BPE records,
	 * whatever order they were added in relative to them.
	 */
	public List<ExportacaoBPETipoDPE> getListaRegistroDPE() {
		return listaRegistroDPE;
	}

}
