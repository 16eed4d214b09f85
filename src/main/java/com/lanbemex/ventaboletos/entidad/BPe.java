/*
 * JPA entity mapped to BPE, one flat row tied to a Boleto that keeps the authorizer's reply
 * fields, the raw XML and JSON payloads, contingency flags and error text, route and tax values,
 * and payment amounts. Most values, including dates such as dhRecbto and amounts such as vbp, are
 * held as strings exactly as exchanged, while fecmodif and dataVenda are real timestamps and troco
 * and valorPago are BigDecimal. The class only holds state: it has no logic, no equals or hashCode
 * override, and a primary key that JPA does not generate.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of BPE: a BPe sent for a ticket (or an event on it) with the authorizer's answer,
 * the XML sent and received, the JSON of the request and the flattened values of the document.
 * The id is assigned by the caller from BPE_SEQ before saving. A codStat of "-1" (offline sale),
 * "-2" (event waiting) or "-13" (send error) marks a row still to be sent in contingency.
 */
@Entity
@SequenceGenerator(name = "BPE_SEQ", sequenceName = "BPE_SEQ", allocationSize = 1)
@Table(name = "BPE")
public class BPe implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "BPE_ID")
	private Integer bpeId;

	@ManyToOne
	@JoinColumn(name = "BOLETO_ID")
	private Boleto boleto;

	@Column(name = "CERTIFICADO")
	private String certificado;

	@Column(name = "TIPOAMB")
	private Integer tipoAmb;

	@Column(name = "UF")
	private String UF;

	@Column(name = "VERSAOAPLICACAO")
	private String versaoAplicacao;

	/**
	 * Held as a String, so status checks are string comparisons and any numeric comparison needs
	 * parsing first.
	 */
	@Column(name = "CODSTAT")
	private String codStat;

	/**
	 * A column length only shapes generated DDL; JPA does not truncate, so a longer text fails on
	 * insert when the real column has that size.
	 */
	@Column(name = "MOTIVO", length = 1000)
	private String motivo;

	@Column(name = "RETORNO_ID")
	private String retornoId;

	@Column(name = "CHBPE")
	private String chBPe;

	/**
	 * dhRecbto, and dhValidade, dhReferencia and dhemb below, are raw strings rather than Date, so
	 * sorting or date arithmetic on them needs parsing in the text's own format.
	 */
	@Column(name = "DHRECBTO")
	private String dhRecbto;

	@Column(name = "NPROT")
	private String nProt;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	/**
	 * Stored as TIMESTAMP, so the time of day of the sale is kept, unlike the string date fields.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DT_VENDA")
	private Date dataVenda;

	/**
	 * This and the other Boolean wrappers are three-state: null, true or false; unboxing a null
	 * one throws NullPointerException.
	 */
	@Column(name = "INDCONTINGENCIA")
	private Boolean indcontingencia;

	@Column(name = "ERROCONTINGENCIA", length = 4000)
	private String erroContingencia;

	@Column(name = "CBP")
	private String cbp;

	@Column(name = "VERSAO")
	private String versao;

	@Column(name = "CNPJ")
	private String cnpj;

	/**
	 * The QR code and urlConsulta are declared at 1000, above the 255 a String column gets by
	 * default in generated DDL.
	 */
	@Column(name = "QRCODE", length = 1000)
	private String qrCode;

	@Column(name = "TIPOSUBSTITUICAO")
	private String tipoSubstituicao;

	@Column(name = "BPESUBSTITUICAO_ID")
	private Integer bpeSubstituicaoId;

	@Column(name = "CHBPE_SUBSTITUICAO")
	private String chBPeSubstituicao;

	@Column(name = "TIPOEVENTO")
	private String tipoEvento;

	@Column(name = "BPEEVENTO_ID")
	private Integer bpeEventoId;

	@Column(name = "CNPJAUTOREVENTO")
	private String cnpjAutorEvento;

	/**
	 * Declared at 2000; anything longer depends on the real column width.
	 */
	@Column(name = "OUTROSTRIBUTOS", length = 2000)
	private String outrosTributos;

	@Column(name = "DESCONTO")
	private String desconto;

	@Column(name = "DHVALIDADE")
	private String dhValidade;

	@Column(name = "DHREFERENCIA")
	private String dhReferencia;

	@Lob
	@Column(name = "JSONBEAN")
	private String jsonBean;

	@Lob
	@Column(name = "XMLREGULAR")
	private String xmlRegular;

	@Lob
	@Column(name = "XMLRESPOSTA")
	private String xmlResposta;

	@Lob
	@Column(name = "XMLCONTINGENCIA")
	private String xmlContingencia;

	@Column(name = "INDBPEEMPRESA")
	private Boolean indBPeEmpresa;

	@Column(name = "INDBPEESTACAO")
	private Boolean indBPeEstacao;

	@Column(name = "INDBPEUF")
	private Boolean indBPeUF;

	@Column(name = "TIPOINTEGRACAO")
	private String tipoIntegracao;

	@Column(name = "INDPRES")
	private String indPres;

	/**
	 * troco and valorPago are the only BigDecimal fields; vbp, vdesconto, vpgto and the vcomp
	 * values are strings.
	 */
	@Column(name = "TROCO")
	private BigDecimal troco;

	@Column(name = "VALORPAGO")
	private BigDecimal valorPago;

	@Column(name = "URLCONSULTA", length = 1000)
	private String urlConsulta;

	/**
	 * empresaId and estacionId are raw ids rather than relations, so the entity neither loads nor
	 * checks the rows they name.
	 */
	@Column(name = "EMPRESA_ID")
	private Integer empresaId;

	@Column(name = "ESTACION_ID")
	private Integer estacionId;

	/**
	 * cmunini through dhemb are plain strings with the default mapping, so the entity enforces no
	 * length, format or range on them.
	 */
	@Column(name = "CMUNINI")
	private String cmunini;

	@Column(name = "CMUNFIM")
	private String cmunfim;

	@Column(name = "UFINI")
	private String ufini;

	@Column(name = "UFFIM")
	private String uffim;

	@Column(name = "NBP")
	private String nbp;

	@Column(name = "DHEMB")
	private String dhemb;

	/**
	 * The cst, vbc, picms and vicms fields are one column per suffix; a new suffix needs a new
	 * column, field and accessor pair.
	 */
	@Column(name = "CST00")
	private String cst00;

	@Column(name = "CST20")
	private String cst20;

	@Column(name = "CST45")
	private String cst45;

	@Column(name = "CST90")
	private String cst90;

	@Column(name = "CSTOUTRAUF")
	private String cstoutrauf;

	@Column(name = "CSTSN")
	private String cstsn;

	/**
	 * These amounts are strings, so their decimal separator and scale are whatever the writer
	 * used, and sums need parsing first.
	 */
	@Column(name = "VBC00")
	private String vbc00;

	@Column(name = "PICMS00")
	private String picms00;

	@Column(name = "VICMS00")
	private String vicms00;

	@Column(name = "VBC20")
	private String vbc20;

	@Column(name = "PICMS20")
	private String picms20;

	@Column(name = "VICMS20")
	private String vicms20;

	@Column(name = "VBP")
	private String vbp;

	@Column(name = "VDESCONTO")
	private String vdesconto;

	@Column(name = "VPGTO")
	private String vpgto;

	/**
	 * tpcomp and vcomp share the suffixes 01 to 06 and 99; the entity does not bind a pair
	 * together, so each half is set on its own.
	 */
	@Column(name = "TPCOMP01")
	private String tpcomp01;

	@Column(name = "TPCOMP02")
	private String tpcomp02;

	@Column(name = "TPCOMP03")
	private String tpcomp03;

	@Column(name = "TPCOMP04")
	private String tpcomp04;

	@Column(name = "TPCOMP05")
	private String tpcomp05;

	@Column(name = "TPCOMP06")
	private String tpcomp06;

	@Column(name = "TPCOMP99")
	private String tpcomp99;

	@Column(name = "VCOMP01")
	private String vcomp01;

	@Column(name = "VCOMP02")
	private String vcomp02;

	@Column(name = "VCOMP03")
	private String vcomp03;

	@Column(name = "VCOMP04")
	private String vcomp04;

	@Column(name = "VCOMP05")
	private String vcomp05;

	@Column(name = "VCOMP06")
	private String vcomp06;

	@Column(name = "VCOMP99")
	private String vcomp99;

	@Column(name = "PREDBC")
	private String pRedBC;

	/**
	 * No default is declared, so a new BPe saves activo as null unless it is set.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * Only the user's numeric id is stored, with no relation to a user entity.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getBpeId() {
		return bpeId;
	}

	public void setBpeId(Integer bpeId) {
		this.bpeId = bpeId;
	}

	/**
	 * Returns the eagerly loaded Boleto, or null when BOLETO_ID is null.
	 */
	public Boleto getBoleto() {
		return boleto;
	}

	public void setBoleto(Boleto boleto) {
		this.boleto = boleto;
	}

	public String getCertificado() {
		return certificado;
	}

	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public Integer getTipoAmb() {
		return tipoAmb;
	}

	public void setTipoAmb(Integer tipoAmb) {
		this.tipoAmb = tipoAmb;
	}

	/**
	 * getUF and setUF give the bean property UF, because JavaBeans decapitalization leaves names
	 * starting with two capitals unchanged.
	 */
	public String getUF() {
		return UF;
	}

	public void setUF(String UF) {
		this.UF = UF;
	}

	public String getVersaoAplicacao() {
		return versaoAplicacao;
	}

	public void setVersaoAplicacao(String versaoAplicacao) {
		this.versaoAplicacao = versaoAplicacao;
	}

	public String getCodStat() {
		return codStat;
	}

	public void setCodStat(String codStat) {
		this.codStat = codStat;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public String getRetornoId() {
		return retornoId;
	}

	public void setRetornoId(String retornoId) {
		this.retornoId = retornoId;
	}

	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	/**
	 * getnProt and setnProt give the bean property nProt; renaming them to getNProt would change
	 * the property to NProt.
	 */
	public String getnProt() {
		return nProt;
	}

	public void setnProt(String nProt) {
		this.nProt = nProt;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * Returns the stored Date object itself, so changing it in place changes this entity's state.
	 */
	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Boolean getIndcontingencia() {
		return indcontingencia;
	}

	public void setIndcontingencia(Boolean indcontingencia) {
		this.indcontingencia = indcontingencia;
	}

	public String getErroContingencia() {
		return erroContingencia;
	}

	public void setErroContingencia(String erroContingencia) {
		this.erroContingencia = erroContingencia;
	}

	public String getCbp() {
		return cbp;
	}

	public void setCbp(String cbp) {
		this.cbp = cbp;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getTipoSubstituicao() {
		return tipoSubstituicao;
	}

	public void setTipoSubstituicao(String tipoSubstituicao) {
		this.tipoSubstituicao = tipoSubstituicao;
	}

	/**
	 * Gives only the raw id of the other BPE row; reading that row takes a separate lookup.
	 */
	public Integer getBpeSubstituicaoId() {
		return bpeSubstituicaoId;
	}

	public void setBpeSubstituicaoId(Integer bpeSubstituicaoId) {
		this.bpeSubstituicaoId = bpeSubstituicaoId;
	}

	public String getChBPeSubstituicao() {
		return chBPeSubstituicao;
	}

	public void setChBPeSubstituicao(String chBPeSubstituicao) {
		this.chBPeSubstituicao = chBPeSubstituicao;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Integer getBpeEventoId() {
		return bpeEventoId;
	}

	public void setBpeEventoId(Integer bpeEventoId) {
		this.bpeEventoId = bpeEventoId;
	}

	public String getCnpjAutorEvento() {
		return cnpjAutorEvento;
	}

	public void setCnpjAutorEvento(String cnpjAutorEvento) {
		this.cnpjAutorEvento = cnpjAutorEvento;
	}

	public String getOutrosTributos() {
		return outrosTributos;
	}

	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public String getDhValidade() {
		return dhValidade;
	}

	public void setDhValidade(String dhValidade) {
		this.dhValidade = dhValidade;
	}

	public String getDhReferencia() {
		return dhReferencia;
	}

	public void setDhReferencia(String dhReferencia) {
		this.dhReferencia = dhReferencia;
	}

	public String getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(String jsonBean) {
		this.jsonBean = jsonBean;
	}

	public String getXmlRegular() {
		return xmlRegular;
	}

	public void setXmlRegular(String xmlRegular) {
		this.xmlRegular = xmlRegular;
	}

	public String getXmlResposta() {
		return xmlResposta;
	}

	public void setXmlResposta(String xmlResposta) {
		this.xmlResposta = xmlResposta;
	}

	public String getXmlContingencia() {
		return xmlContingencia;
	}

	public void setXmlContingencia(String xmlContingencia) {
		this.xmlContingencia = xmlContingencia;
	}

	public Boolean getIndBPeEmpresa() {
		return indBPeEmpresa;
	}

	public void setIndBPeEmpresa(Boolean indBPeEmpresa) {
		this.indBPeEmpresa = indBPeEmpresa;
	}

	public Boolean getIndBPeEstacao() {
		return indBPeEstacao;
	}

	public void setIndBPeEstacao(Boolean indBPeEstacao) {
		this.indBPeEstacao = indBPeEstacao;
	}

	public Boolean getIndBPeUF() {
		return indBPeUF;
	}

	public void setIndBPeUF(Boolean indBPeUF) {
		this.indBPeUF = indBPeUF;
	}

	public String getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(String tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public String getIndPres() {
		return indPres;
	}

	public void setIndPres(String indPres) {
		this.indPres = indPres;
	}

	/**
	 * Returns the stored value as is, so an unset troco is null rather than zero.
	 */
	public BigDecimal getTroco() {
		return troco;
	}

	public void setTroco(BigDecimal troco) {
		this.troco = troco;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getUrlConsulta() {
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public String getCmunini() {
		return cmunini;
	}

	public void setCmunini(String cmunini) {
		this.cmunini = cmunini;
	}

	public String getCmunfim() {
		return cmunfim;
	}

	public void setCmunfim(String cmunfim) {
		this.cmunfim = cmunfim;
	}

	public String getUfini() {
		return ufini;
	}

	public void setUfini(String ufini) {
		this.ufini = ufini;
	}

	public String getUffim() {
		return uffim;
	}

	public void setUffim(String uffim) {
		this.uffim = uffim;
	}

	public String getNbp() {
		return nbp;
	}

	public void setNbp(String nbp) {
		this.nbp = nbp;
	}

	public String getDhemb() {
		return dhemb;
	}

	public void setDhemb(String dhemb) {
		this.dhemb = dhemb;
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

	public String getVbc00() {
		return vbc00;
	}

	public void setVbc00(String vbc00) {
		this.vbc00 = vbc00;
	}

	public String getPicms00() {
		return picms00;
	}

	public void setPicms00(String picms00) {
		this.picms00 = picms00;
	}

	public String getVicms00() {
		return vicms00;
	}

	public void setVicms00(String vicms00) {
		this.vicms00 = vicms00;
	}

	public String getVbc20() {
		return vbc20;
	}

	public void setVbc20(String vbc20) {
		this.vbc20 = vbc20;
	}

	public String getPicms20() {
		return picms20;
	}

	public void setPicms20(String picms20) {
		this.picms20 = picms20;
	}

	public String getVicms20() {
		return vicms20;
	}

	public void setVicms20(String vicms20) {
		this.vicms20 = vicms20;
	}

	public String getVbp() {
		return vbp;
	}

	public void setVbp(String vbp) {
		this.vbp = vbp;
	}

	public String getVdesconto() {
		return vdesconto;
	}

	public void setVdesconto(String vdesconto) {
		this.vdesconto = vdesconto;
	}

	public String getVpgto() {
		return vpgto;
	}

	public void setVpgto(String vpgto) {
		this.vpgto = vpgto;
	}

	public String getTpcomp01() {
		return tpcomp01;
	}

	public void setTpcomp01(String tpcomp01) {
		this.tpcomp01 = tpcomp01;
	}

	public String getTpcomp02() {
		return tpcomp02;
	}

	public void setTpcomp02(String tpcomp02) {
		this.tpcomp02 = tpcomp02;
	}

	public String getTpcomp03() {
		return tpcomp03;
	}

	public void setTpcomp03(String tpcomp03) {
		this.tpcomp03 = tpcomp03;
	}

	public String getTpcomp04() {
		return tpcomp04;
	}

	public void setTpcomp04(String tpcomp04) {
		this.tpcomp04 = tpcomp04;
	}

	public String getTpcomp05() {
		return tpcomp05;
	}

	public void setTpcomp05(String tpcomp05) {
		this.tpcomp05 = tpcomp05;
	}

	public String getTpcomp06() {
		return tpcomp06;
	}

	public void setTpcomp06(String tpcomp06) {
		this.tpcomp06 = tpcomp06;
	}

	public String getTpcomp99() {
		return tpcomp99;
	}

	public void setTpcomp99(String tpcomp99) {
		this.tpcomp99 = tpcomp99;
	}

	public String getVcomp01() {
		return vcomp01;
	}

	public void setVcomp01(String vcomp01) {
		this.vcomp01 = vcomp01;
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

	public String getVcomp05() {
		return vcomp05;
	}

	public void setVcomp05(String vcomp05) {
		this.vcomp05 = vcomp05;
	}

	public String getVcomp06() {
		return vcomp06;
	}

	public void setVcomp06(String vcomp06) {
		this.vcomp06 = vcomp06;
	}

	public String getVcomp99() {
		return vcomp99;
	}

	public void setVcomp99(String vcomp99) {
		this.vcomp99 = vcomp99;
	}

	/**
	 * getpRedBC and setpRedBC give the bean property pRedBC; the lowercase p after get is what
	 * keeps that name.
	 */
	public String getpRedBC() {
		return pRedBC;
	}

	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

}
