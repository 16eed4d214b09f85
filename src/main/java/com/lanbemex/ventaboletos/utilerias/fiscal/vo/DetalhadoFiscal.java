package com.lanbemex.ventaboletos.utilerias.fiscal.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Flat holder for one fiscal detail line. All members are independent and no setter checks or
 * derives another value, so keeping related fields consistent is up to the caller.
 */
public class DetalhadoFiscal {

	private Long cajaId;
	private String tipoReceita;
	private String numoperacion;
	
	private Integer estadoId;
	
	/**
	 * The setter stores the Date reference it receives and the getter hands back that same
	 * reference. Changing the Date object outside this class changes the value held here.
	 */
	private Date fechorVenta;
	
	
	private String estadoOrigem;
	private String estadoDestino;
	private String municipioOrigem;
	
	/**
	 * Primitive boolean, so it is false until set, unlike the Boolean indicator fields below,
	 * which stay null until set. Its accessors are isInterEstadual and setInterEstadual, so bean
	 * tools see the property as "interEstadual".
	 */
	private boolean isInterEstadual;
	
	private BigDecimal icmsInterestadual;
	private BigDecimal icmsIntermunicipal;
	
	/**
	 * The percentage and ICMS amounts are BigDecimal and may be null. No scale or rounding is
	 * applied here.
	 */
	private BigDecimal redBaseCalcIcms;
	
	private BigDecimal porcRedMunicipal;
	private BigDecimal porcRedEstadual;
	
	private BigDecimal tributacaoImportacao;

	/**
	 * Nullable Boolean indicators with three states. Unboxing one that was never set throws
	 * NullPointerException, so callers should compare with Boolean.TRUE.
	 */
	private Boolean indTarifaMunicipal;
	private Boolean indSeguroMunicipal;
	private Boolean indTxembarqueMunicipal;
	private Boolean indPedagioMunicipal;
	
	private Boolean indTarifaEstadual;
	private Boolean indSeguroEstadual;
	private Boolean indTxembarqueEstadual;
	/**
	 * The field and its accessors are spelled indPedagioEstdual. Any property-name mapping must
	 * use that exact spelling.
	 */
	private Boolean indPedagioEstdual;

	private Boolean isenta;
	
	/**
	 * Monetary components are held separately. No total is computed in this class.
	 */
	private BigDecimal tarifa;
	private BigDecimal taxaEmbarque;
	private BigDecimal pedagio;
	private BigDecimal seguro;
	private BigDecimal outros;

	private String datamov; 
	/**
	 * Stored as an unparsed String. The fields below are not kept in sync with it, so setting xml
	 * does not change them and setting them does not change xml.
	 */
	private String xml;

	
	/**
	 * All fields from here on are Strings, including values that look numeric such as vbc00,
	 * picms00 and vcomp01. No parsing, formatting or decimal separator is applied, so they keep
	 * exactly the text given to their setters.
	 */
	private String codstatus; 
	private String chbpe; 
	private String cmunini; 
	private String cmunfim;
	private String ufini;
	private String uffim;
	private String nbp;
	private String dhemb;
	private String cst00;
	private String cst20;
	private String cst45;
	private String cst90;
	private String cstoutrauf;
	private String cstsn;
	private String vbc00;
	private String picms00;
	private String vicms00;
	private String vbc20;
	private String picms20;
	private String vicms20;
	private String vbp;
	private String vdesconto;
	private String vpgto;
	private String tpcomp01;
	private String tpcomp02;
	private String tpcomp03;
	private String tpcomp04;
	private String tpcomp05;
	private String tpcomp06;
	private String tpcomp99;
	private String vcomp01;
	private String vcomp02;
	private String vcomp03;
	private String vcomp04;
	private String vcomp05;
	private String vcomp06;
	private String vcomp99;
	/**
	 * Its accessors are getpRedBC and setpRedBC, with a lower-case p after get and set, so the
	 * bean property name is "pRedBC".
	 */
	private String pRedBC;
	
	
	
	
	
	
	/**
	 * @return the cajaId
	 */
	public Long getCajaId() {
		return cajaId;
	}
	/**
	 * @param cajaId the cajaId to set
	 */
	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}
	/**
	 * @return the tipoReceita
	 */
	public String getTipoReceita() {
		return tipoReceita;
	}
	/**
	 * @param tipoReceita the tipoReceita to set
	 */
	public void setTipoReceita(String tipoReceita) {
		this.tipoReceita = tipoReceita;
	}
	/**
	 * @return the numoperacion
	 */
	public String getNumoperacion() {
		return numoperacion;
	}
	/**
	 * @param numoperacion the numoperacion to set
	 */
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	/**
	 * @return the estadoId
	 */
	public Integer getEstadoId() {
		return estadoId;
	}
	/**
	 * @param estadoId the estadoId to set
	 */
	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}
	/**
	 * @return the fechorVenta
	 */
	public Date getFechorVenta() {
		return fechorVenta;
	}
	/**
	 * @param fechorVenta the fechorVenta to set
	 */
	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
	}
	/**
	 * @return the estadoOrigem
	 */
	public String getEstadoOrigem() {
		return estadoOrigem;
	}
	/**
	 * @param estadoOrigem the estadoOrigem to set
	 */
	public void setEstadoOrigem(String estadoOrigem) {
		this.estadoOrigem = estadoOrigem;
	}
	/**
	 * @return the estadoDestino
	 */
	public String getEstadoDestino() {
		return estadoDestino;
	}
	/**
	 * @param estadoDestino the estadoDestino to set
	 */
	public void setEstadoDestino(String estadoDestino) {
		this.estadoDestino = estadoDestino;
	}
	/**
	 * @return the municipioOrigem
	 */
	public String getMunicipioOrigem() {
		return municipioOrigem;
	}
	/**
	 * @param municipioOrigem the municipioOrigem to set
	 */
	public void setMunicipioOrigem(String municipioOrigem) {
		this.municipioOrigem = municipioOrigem;
	}
	/**
	 * @return the isInterEstadual
	 */
	public boolean isInterEstadual() {
		return isInterEstadual;
	}
	/**
	 * @param isInterEstadual the isInterEstadual to set
	 */
	public void setInterEstadual(boolean isInterEstadual) {
		this.isInterEstadual = isInterEstadual;
	}
	/**
	 * @return the icmsInterestadual
	 */
	public BigDecimal getIcmsInterestadual() {
		return icmsInterestadual;
	}
	/**
	 * @param icmsInterestadual the icmsInterestadual to set
	 */
	public void setIcmsInterestadual(BigDecimal icmsInterestadual) {
		this.icmsInterestadual = icmsInterestadual;
	}
	/**
	 * @return the icmsIntermunicipal
	 */
	public BigDecimal getIcmsIntermunicipal() {
		return icmsIntermunicipal;
	}
	/**
	 * @param icmsIntermunicipal the icmsIntermunicipal to set
	 */
	public void setIcmsIntermunicipal(BigDecimal icmsIntermunicipal) {
		this.icmsIntermunicipal = icmsIntermunicipal;
	}
	/**
	 * @return the redBaseCalcIcms
	 */
	public BigDecimal getRedBaseCalcIcms() {
		return redBaseCalcIcms;
	}
	/**
	 * @param redBaseCalcIcms the redBaseCalcIcms to set
	 */
	public void setRedBaseCalcIcms(BigDecimal redBaseCalcIcms) {
		this.redBaseCalcIcms = redBaseCalcIcms;
	}
	/**
	 * @return the porcRedMunicipal
	 */
	public BigDecimal getPorcRedMunicipal() {
		return porcRedMunicipal;
	}
	/**
	 * @param porcRedMunicipal the porcRedMunicipal to set
	 */
	public void setPorcRedMunicipal(BigDecimal porcRedMunicipal) {
		this.porcRedMunicipal = porcRedMunicipal;
	}
	/**
	 * @return the porcRedEstadual
	 */
	public BigDecimal getPorcRedEstadual() {
		return porcRedEstadual;
	}
	/**
	 * @param porcRedEstadual the porcRedEstadual to set
	 */
	public void setPorcRedEstadual(BigDecimal porcRedEstadual) {
		this.porcRedEstadual = porcRedEstadual;
	}
	/**
	 * @return the tributacaoImportacao
	 */
	public BigDecimal getTributacaoImportacao() {
		return tributacaoImportacao;
	}
	/**
	 * @param tributacaoImportacao the tributacaoImportacao to set
	 */
	public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
		this.tributacaoImportacao = tributacaoImportacao;
	}
	/**
	 * @return the indTarifaMunicipal
	 */
	public Boolean getIndTarifaMunicipal() {
		return indTarifaMunicipal;
	}
	/**
	 * @param indTarifaMunicipal the indTarifaMunicipal to set
	 */
	public void setIndTarifaMunicipal(Boolean indTarifaMunicipal) {
		this.indTarifaMunicipal = indTarifaMunicipal;
	}
	/**
	 * @return the indSeguroMunicipal
	 */
	public Boolean getIndSeguroMunicipal() {
		return indSeguroMunicipal;
	}
	/**
	 * @param indSeguroMunicipal the indSeguroMunicipal to set
	 */
	public void setIndSeguroMunicipal(Boolean indSeguroMunicipal) {
		this.indSeguroMunicipal = indSeguroMunicipal;
	}
	/**
	 * @return the indTxembarqueMunicipal
	 */
	public Boolean getIndTxembarqueMunicipal() {
		return indTxembarqueMunicipal;
	}
	/**
	 * @param indTxembarqueMunicipal the indTxembarqueMunicipal to set
	 */
	public void setIndTxembarqueMunicipal(Boolean indTxembarqueMunicipal) {
		this.indTxembarqueMunicipal = indTxembarqueMunicipal;
	}
	/**
	 * @return the indPedagioMunicipal
	 */
	public Boolean getIndPedagioMunicipal() {
		return indPedagioMunicipal;
	}
	/**
	 * @param indPedagioMunicipal the indPedagioMunicipal to set
	 */
	public void setIndPedagioMunicipal(Boolean indPedagioMunicipal) {
		this.indPedagioMunicipal = indPedagioMunicipal;
	}
	/**
	 * @return the indTarifaEstadual
	 */
	public Boolean getIndTarifaEstadual() {
		return indTarifaEstadual;
	}
	/**
	 * @param indTarifaEstadual the indTarifaEstadual to set
	 */
	public void setIndTarifaEstadual(Boolean indTarifaEstadual) {
		this.indTarifaEstadual = indTarifaEstadual;
	}
	/**
	 * @return the indSeguroEstadual
	 */
	public Boolean getIndSeguroEstadual() {
		return indSeguroEstadual;
	}
	/**
	 * @param indSeguroEstadual the indSeguroEstadual to set
	 */
	public void setIndSeguroEstadual(Boolean indSeguroEstadual) {
		this.indSeguroEstadual = indSeguroEstadual;
	}
	/**
	 * @return the indTxembarqueEstadual
	 */
	public Boolean getIndTxembarqueEstadual() {
		return indTxembarqueEstadual;
	}
	/**
	 * @param indTxembarqueEstadual the indTxembarqueEstadual to set
	 */
	public void setIndTxembarqueEstadual(Boolean indTxembarqueEstadual) {
		this.indTxembarqueEstadual = indTxembarqueEstadual;
	}
	/**
	 * @return the indPedagioEstdual
	 */
	public Boolean getIndPedagioEstdual() {
		return indPedagioEstdual;
	}
	/**
	 * @param indPedagioEstdual the indPedagioEstdual to set
	 */
	public void setIndPedagioEstdual(Boolean indPedagioEstdual) {
		this.indPedagioEstdual = indPedagioEstdual;
	}
	/**
	 * @return the isenta
	 */
	public Boolean getIsenta() {
		return isenta;
	}
	/**
	 * @param isenta the isenta to set
	 */
	public void setIsenta(Boolean isenta) {
		this.isenta = isenta;
	}
	/**
	 * @return the tarifa
	 */
	public BigDecimal getTarifa() {
		return tarifa;
	}
	/**
	 * @param tarifa the tarifa to set
	 */
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	/**
	 * @return the taxaEmbarque
	 */
	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}
	/**
	 * @param taxaEmbarque the taxaEmbarque to set
	 */
	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	/**
	 * @return the pedagio
	 */
	public BigDecimal getPedagio() {
		return pedagio;
	}
	/**
	 * @param pedagio the pedagio to set
	 */
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	/**
	 * @return the seguro
	 */
	public BigDecimal getSeguro() {
		return seguro;
	}
	/**
	 * @param seguro the seguro to set
	 */
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	/**
	 * @return the outros
	 */
	public BigDecimal getOutros() {
		return outros;
	}
	/**
	 * @param outros the outros to set
	 */
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	/**
	 * @return the datamov
	 */
	public String getDatamov() {
		return datamov;
	}
	/**
	 * @param datamov the datamov to set
	 */
	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}
	/**
	 * @return the xml
	 */
	public String getXml() {
		return xml;
	}
	/**
	 * @param xml the xml to set
	 */
	public void setXml(String xml) {
		this.xml = xml;
	}
	/**
	 * @return the cmunini
	 */
	public String getCmunini() {
		return cmunini;
	}
	/**
	 * @param cmunini the cmunini to set
	 */
	public void setCmunini(String cmunini) {
		this.cmunini = cmunini;
	}
	/**
	 * @return the cmunfim
	 */
	public String getCmunfim() {
		return cmunfim;
	}
	/**
	 * @param cmunfim the cmunfim to set
	 */
	public void setCmunfim(String cmunfim) {
		this.cmunfim = cmunfim;
	}
	/**
	 * @return the ufini
	 */
	public String getUfini() {
		return ufini;
	}
	/**
	 * @param ufini the ufini to set
	 */
	public void setUfini(String ufini) {
		this.ufini = ufini;
	}
	/**
	 * @return the uffim
	 */
	public String getUffim() {
		return uffim;
	}
	/**
	 * @param uffim the uffim to set
	 */
	public void setUffim(String uffim) {
		this.uffim = uffim;
	}
	/**
	 * @return the nbp
	 */
	public String getNbp() {
		return nbp;
	}
	/**
	 * @param nbp the nbp to set
	 */
	public void setNbp(String nbp) {
		this.nbp = nbp;
	}
	/**
	 * @return the dhemb
	 */
	public String getDhemb() {
		return dhemb;
	}
	/**
	 * @param dhemb the dhemb to set
	 */
	public void setDhemb(String dhemb) {
		this.dhemb = dhemb;
	}
	/**
	 * @return the cst00
	 */
	public String getCst00() {
		return cst00;
	}
	/**
	 * @param cst00 the cst00 to set
	 */
	public void setCst00(String cst00) {
		this.cst00 = cst00;
	}
	/**
	 * @return the cst20
	 */
	public String getCst20() {
		return cst20;
	}
	/**
	 * @param cst20 the cst20 to set
	 */
	public void setCst20(String cst20) {
		this.cst20 = cst20;
	}
	/**
	 * @return the cst45
	 */
	public String getCst45() {
		return cst45;
	}
	/**
	 * @param cst45 the cst45 to set
	 */
	public void setCst45(String cst45) {
		this.cst45 = cst45;
	}
	/**
	 * @return the cst90
	 */
	public String getCst90() {
		return cst90;
	}
	/**
	 * @param cst90 the cst90 to set
	 */
	public void setCst90(String cst90) {
		this.cst90 = cst90;
	}
	/**
	 * @return the cstoutrauf
	 */
	public String getCstoutrauf() {
		return cstoutrauf;
	}
	/**
	 * @param cstoutrauf the cstoutrauf to set
	 */
	public void setCstoutrauf(String cstoutrauf) {
		this.cstoutrauf = cstoutrauf;
	}
	/**
	 * @return the cstsn
	 */
	public String getCstsn() {
		return cstsn;
	}
	/**
	 * @param cstsn the cstsn to set
	 */
	public void setCstsn(String cstsn) {
		this.cstsn = cstsn;
	}
	/**
	 * @return the vbc00
	 */
	public String getVbc00() {
		return vbc00;
	}
	/**
	 * @param vbc00 the vbc00 to set
	 */
	public void setVbc00(String vbc00) {
		this.vbc00 = vbc00;
	}
	/**
	 * @return the picms00
	 */
	public String getPicms00() {
		return picms00;
	}
	/**
	 * @param picms00 the picms00 to set
	 */
	public void setPicms00(String picms00) {
		this.picms00 = picms00;
	}
	/**
	 * @return the vicms00
	 */
	public String getVicms00() {
		return vicms00;
	}
	/**
	 * @param vicms00 the vicms00 to set
	 */
	public void setVicms00(String vicms00) {
		this.vicms00 = vicms00;
	}
	/**
	 * @return the vbc20
	 */
	public String getVbc20() {
		return vbc20;
	}
	/**
	 * @param vbc20 the vbc20 to set
	 */
	public void setVbc20(String vbc20) {
		this.vbc20 = vbc20;
	}
	/**
	 * @return the picms20
	 */
	public String getPicms20() {
		return picms20;
	}
	/**
	 * @param picms20 the picms20 to set
	 */
	public void setPicms20(String picms20) {
		this.picms20 = picms20;
	}
	/**
	 * @return the vicms20
	 */
	public String getVicms20() {
		return vicms20;
	}
	/**
	 * @param vicms20 the vicms20 to set
	 */
	public void setVicms20(String vicms20) {
		this.vicms20 = vicms20;
	}
	/**
	 * @return the vbp
	 */
	public String getVbp() {
		return vbp;
	}
	/**
	 * @param vbp the vbp to set
	 */
	public void setVbp(String vbp) {
		this.vbp = vbp;
	}
	/**
	 * @return the vdesconto
	 */
	public String getVdesconto() {
		return vdesconto;
	}
	/**
	 * @param vdesconto the vdesconto to set
	 */
	public void setVdesconto(String vdesconto) {
		this.vdesconto = vdesconto;
	}
	/**
	 * @return the vpgto
	 */
	public String getVpgto() {
		return vpgto;
	}
	/**
	 * @param vpgto the vpgto to set
	 */
	public void setVpgto(String vpgto) {
		this.vpgto = vpgto;
	}
	/**
	 * @return the tpcomp01
	 */
	public String getTpcomp01() {
		return tpcomp01;
	}
	/**
	 * @param tpcomp01 the tpcomp01 to set
	 */
	public void setTpcomp01(String tpcomp01) {
		this.tpcomp01 = tpcomp01;
	}
	/**
	 * @return the tpcomp02
	 */
	public String getTpcomp02() {
		return tpcomp02;
	}
	/**
	 * @param tpcomp02 the tpcomp02 to set
	 */
	public void setTpcomp02(String tpcomp02) {
		this.tpcomp02 = tpcomp02;
	}
	/**
	 * @return the tpcomp03
	 */
	public String getTpcomp03() {
		return tpcomp03;
	}
	/**
	 * @param tpcomp03 the tpcomp03 to set
	 */
	public void setTpcomp03(String tpcomp03) {
		this.tpcomp03 = tpcomp03;
	}
	/**
	 * @return the tpcomp04
	 */
	public String getTpcomp04() {
		return tpcomp04;
	}
	/**
	 * @param tpcomp04 the tpcomp04 to set
	 */
	public void setTpcomp04(String tpcomp04) {
		this.tpcomp04 = tpcomp04;
	}
	/**
	 * @return the tpcomp05
	 */
	public String getTpcomp05() {
		return tpcomp05;
	}
	/**
	 * @param tpcomp05 the tpcomp05 to set
	 */
	public void setTpcomp05(String tpcomp05) {
		this.tpcomp05 = tpcomp05;
	}
	/**
	 * @return the tpcomp06
	 */
	public String getTpcomp06() {
		return tpcomp06;
	}
	/**
	 * @param tpcomp06 the tpcomp06 to set
	 */
	public void setTpcomp06(String tpcomp06) {
		this.tpcomp06 = tpcomp06;
	}
	/**
	 * @return the tpcomp99
	 */
	public String getTpcomp99() {
		return tpcomp99;
	}
	/**
	 * @param tpcomp99 the tpcomp99 to set
	 */
	public void setTpcomp99(String tpcomp99) {
		this.tpcomp99 = tpcomp99;
	}
	/**
	 * @return the vcomp01
	 */
	public String getVcomp01() {
		return vcomp01;
	}
	/**
	 * @param vcomp01 the vcomp01 to set
	 */
	public void setVcomp01(String vcomp01) {
		this.vcomp01 = vcomp01;
	}
	/**
	 * @return the vcomp02
	 */
	public String getVcomp02() {
		return vcomp02;
	}
	/**
	 * @param vcomp02 the vcomp02 to set
	 */
	public void setVcomp02(String vcomp02) {
		this.vcomp02 = vcomp02;
	}
	/**
	 * @return the vcomp03
	 */
	public String getVcomp03() {
		return vcomp03;
	}
	/**
	 * @param vcomp03 the vcomp03 to set
	 */
	public void setVcomp03(String vcomp03) {
		this.vcomp03 = vcomp03;
	}
	/**
	 * @return the vcomp04
	 */
	public String getVcomp04() {
		return vcomp04;
	}
	/**
	 * @param vcomp04 the vcomp04 to set
	 */
	public void setVcomp04(String vcomp04) {
		this.vcomp04 = vcomp04;
	}
	/**
	 * @return the vcomp05
	 */
	public String getVcomp05() {
		return vcomp05;
	}
	/**
	 * @param vcomp05 the vcomp05 to set
	 */
	public void setVcomp05(String vcomp05) {
		this.vcomp05 = vcomp05;
	}
	/**
	 * @return the vcomp06
	 */
	public String getVcomp06() {
		return vcomp06;
	}
	/**
	 * @param vcomp06 the vcomp06 to set
	 */
	public void setVcomp06(String vcomp06) {
		this.vcomp06 = vcomp06;
	}
	/**
	 * @return the vcomp99
	 */
	public String getVcomp99() {
		return vcomp99;
	}
	/**
	 * @param vcomp99 the vcomp99 to set
	 */
	public void setVcomp99(String vcomp99) {
		this.vcomp99 = vcomp99;
	}
	/**
	 * @return the pRedBC
	 */
	public String getpRedBC() {
		return pRedBC;
	}
	/**
	 * @param pRedBC the pRedBC to set
	 */
	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}
	/**
	 * Unlike the members above, these accessors have no Javadoc, but they behave the same way:
	 * plain get and set.
	 */
	public String getCodstatus() {
		return codstatus;
	}
	public void setCodstatus(String codstatus) {
		this.codstatus = codstatus;
	}
	public String getChbpe() {
		return chbpe;
	}
	public void setChbpe(String chbpe) {
		this.chbpe = chbpe;
	}

}
