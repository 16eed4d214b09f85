/*
 * Flattens a parsed TBPe document into string fields, all read in one pass by the constructor. It
 * copies route and trip data, then picks one ICMS group to fill either the 00 or the 20 tax values
 * and at most one CST field, then spreads the value components into fixed slots keyed by type
 * code. Every field is a plain string copied as is, never parsed, and the setters later change
 * single fields with no check that related fields agree.
 */
package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.TBPe;

public class BPeImportacao {
	
	private String cmunini; 
	private String cmunfim; 
	private String ufini; 
	private String uffim; 
	private String nbp; 
	private String dhemb; 
	/**
	 * At most one of these six CST fields is set by the constructor: the first ICMS group found in
	 * the order 00, 20, 45, 90, OutraUF, SN wins and the rest stay null.
	 */
	private String cst00;
	private String cst20;
	private String cst45;
	private String cst90;
	private String cstoutrauf;
	private String cstsn;
	/**
	 * Filled only from the ICMS00 group; the matching 20 fields below are filled only when ICMS00
	 * is absent, so at most one trio is set.
	 */
	private String vbc00; 
	private String picms00; 
	private String vicms00;
	private String vbc20; 
	private String picms20; 
	private String vicms20;
	private String vbp; 
	private String vdesconto; 
	private String vpgto; 
	/**
	 * Each tpcompNN holds its own code string when a component of that type appears and null
	 * otherwise, so a null check tells whether the component was present; vcompNN holds its value.
	 */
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
	 * Read only from the ICMS20 group, together with vbc20, picms20 and vicms20.
	 */
	private String pRedBC;
	/**
	 * A null argument leaves every field null. For a non-null one, infBPe, ide, infPassagem, imp,
	 * ICMS and both UF values are dereferenced without checks, so a document lacking any of them
	 * makes this constructor throw NullPointerException instead of leaving fields empty.
	 */
	public BPeImportacao(TBPe xmlLeiaute){
		if(xmlLeiaute != null){
			this.nbp = xmlLeiaute.getInfBPe().getIde().getNBP();
			this.dhemb = xmlLeiaute.getInfBPe().getInfPassagem().getDhEmb();
			this.cmunini = xmlLeiaute.getInfBPe().getIde().getCMunIni();
			this.cmunfim = xmlLeiaute.getInfBPe().getIde().getCMunFim();
			// value() gives the UF as a string, the form stored here.
			this.ufini = xmlLeiaute.getInfBPe().getIde().getUFIni().value();
			this.uffim = xmlLeiaute.getInfBPe().getIde().getUFFim().value();
			// As an else-if, when both ICMS00 and ICMS20 are present only the 00 values are read;
			// when neither is, all seven tax value fields stay null, even if another CST group
			// exists.
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00() != null){
				this.vbc00 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00().getVBC();
				this.picms00 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00().getPICMS();
				this.vicms00 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00().getVICMS();			
			}else 
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20() != null){
				this.vbc20 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20().getVBC();
				this.picms20 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20().getPICMS();
				this.vicms20 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20().getVICMS();	
				this.pRedBC = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20().getPRedBC();
			}
			//======================================= CST
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00() != null){
				this.cst00 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS00().getCST();
			}else 
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20() != null){
				this.cst20 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS20().getCST();
			}else 				
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS45() != null){
				this.cst45 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS45().getCST();
			}else 			
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMS90() != null){
				this.cst90 = xmlLeiaute.getInfBPe().getImp().getICMS().getICMS90().getCST();
			}else 
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMSOutraUF() != null){
				this.cstoutrauf = xmlLeiaute.getInfBPe().getImp().getICMS().getICMSOutraUF().getCST();
			}else 
			if(xmlLeiaute.getInfBPe().getImp().getICMS().getICMSSN() != null){
				this.cstsn = xmlLeiaute.getInfBPe().getImp().getICMS().getICMSSN().getCST();
			}
			
			
			// The value block is optional here: when it is absent, vbp, vdesconto, vpgto and all
			// component slots stay null.
			if(xmlLeiaute.getInfBPe().getInfValorBPe() != null){
				this.vbp = xmlLeiaute.getInfBPe().getInfValorBPe().getVBP();
				this.vdesconto = xmlLeiaute.getInfBPe().getInfValorBPe().getVDesconto();
				this.vpgto = xmlLeiaute.getInfBPe().getInfValorBPe().getVPgto();
				// Each Comp is routed by its tpComp; a type outside 01 to 06 and 99 is dropped,
				// and a repeated type overwrites the earlier one. equals is called on getTpComp(),
				// so a Comp with a null type throws.
				for (br.inf.portalfiscal.bpe.TBPe.InfBPe.InfValorBPe.Comp comp : xmlLeiaute.getInfBPe().getInfValorBPe().getComp()) {
					// The codes match the TipoComp constants. Example: components (01, 10.00) and
					// (03, 2.50) give tpcomp01 = 01, vcomp01 = 10.00, tpcomp03 = 03, vcomp03 =
					// 2.50, and leave the other ten slots null.
					if(comp.getTpComp().equals("01")){
						this.tpcomp01 = comp.getTpComp();
						this.vcomp01 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("02")){
						this.tpcomp02 = comp.getTpComp();
						this.vcomp02 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("03")){
						this.tpcomp03 = comp.getTpComp();
						this.vcomp03 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("04")){
						this.tpcomp04 = comp.getTpComp();
						this.vcomp04 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("05")){
						this.tpcomp05 = comp.getTpComp();
						this.vcomp05 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("06")){
						this.tpcomp06 = comp.getTpComp();
						this.vcomp06 = comp.getVComp();
					}else
					if(comp.getTpComp().equals("99")){
						this.tpcomp99 = comp.getTpComp();
						this.vcomp99 = comp.getVComp();
					}
				}
			}
		}
	}
	public String getCmunini() {
		return this.cmunini;
	}
	public void setCmunini(String cmunini) {
		this.cmunini = cmunini;
	}
	public String getCmunfim() {
		return this.cmunfim;
	}
	public void setCmunfim(String cmunfim) {
		this.cmunfim = cmunfim;
	}
	public String getUfini() {
		return this.ufini;
	}
	public void setUfini(String ufini) {
		this.ufini = ufini;
	}
	public String getUffim() {
		return this.uffim;
	}
	public void setUffim(String uffim) {
		this.uffim = uffim;
	}
	public String getNbp() {
		return this.nbp;
	}
	public void setNbp(String nbp) {
		this.nbp = nbp;
	}
	public String getDhemb() {
		return this.dhemb;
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
		return this.vbc00;
	}
	public void setVbc00(String vbc00) {
		this.vbc00 = vbc00;
	}
	public String getPicms00() {
		return this.picms00;
	}
	public void setPicms00(String picms00) {
		this.picms00 = picms00;
	}
	public String getVicms00() {
		return this.vicms00;
	}
	public void setVicms00(String vicms00) {
		this.vicms00 = vicms00;
	}
	public String getVbc20() {
		return this.vbc20;
	}
	public void setVbc20(String vbc20) {
		this.vbc20 = vbc20;
	}
	public String getPicms20() {
		return this.picms20;
	}
	public void setPicms20(String picms20) {
		this.picms20 = picms20;
	}
	public String getVicms20() {
		return this.vicms20;
	}
	public void setVicms20(String vicms20) {
		this.vicms20 = vicms20;
	}
	public String getVbp() {
		return this.vbp;
	}
	public void setVbp(String vbp) {
		this.vbp = vbp;
	}
	public String getVdesconto() {
		return this.vdesconto;
	}
	public void setVdesconto(String vdesconto) {
		this.vdesconto = vdesconto;
	}
	public String getVpgto() {
		return this.vpgto;
	}
	public void setVpgto(String vpgto) {
		this.vpgto = vpgto;
	}
	/**
	 * When filled by the constructor this returns 01 or null, nothing else; a setter call can
	 * store any string.
	 */
	public String getTpcomp01() {
		return this.tpcomp01;
	}
	public void setTpcomp01(String tpcomp01) {
		this.tpcomp01 = tpcomp01;
	}
	public String getTpcomp02() {
		return this.tpcomp02;
	}
	public void setTpcomp02(String tpcomp02) {
		this.tpcomp02 = tpcomp02;
	}
	public String getTpcomp03() {
		return this.tpcomp03;
	}
	public void setTpcomp03(String tpcomp03) {
		this.tpcomp03 = tpcomp03;
	}
	public String getTpcomp04() {
		return this.tpcomp04;
	}
	public void setTpcomp04(String tpcomp04) {
		this.tpcomp04 = tpcomp04;
	}
	public String getTpcomp05() {
		return this.tpcomp05;
	}
	public void setTpcomp05(String tpcomp05) {
		this.tpcomp05 = tpcomp05;
	}
	public String getTpcomp06() {
		return this.tpcomp06;
	}
	public void setTpcomp06(String tpcomp06) {
		this.tpcomp06 = tpcomp06;
	}
	public String getTpcomp99() {
		return this.tpcomp99;
	}
	public void setTpcomp99(String tpcomp99) {
		this.tpcomp99 = tpcomp99;
	}
	public String getVcomp01() {
		return this.vcomp01;
	}
	public void setVcomp01(String vcomp01) {
		this.vcomp01 = vcomp01;
	}
	public String getVcomp02() {
		return this.vcomp02;
	}
	public void setVcomp02(String vcomp02) {
		this.vcomp02 = vcomp02;
	}
	public String getVcomp03() {
		return this.vcomp03;
	}
	public void setVcomp03(String vcomp03) {
		this.vcomp03 = vcomp03;
	}
	public String getVcomp04() {
		return this.vcomp04;
	}
	public void setVcomp04(String vcomp04) {
		this.vcomp04 = vcomp04;
	}
	public String getVcomp05() {
		return this.vcomp05;
	}
	public void setVcomp05(String vcomp05) {
		this.vcomp05 = vcomp05;
	}
	public String getVcomp06() {
		return this.vcomp06;
	}
	public void setVcomp06(String vcomp06) {
		this.vcomp06 = vcomp06;
	}
	public String getVcomp99() {
		return this.vcomp99;
	}
	public void setVcomp99(String vcomp99) {
		this.vcomp99 = vcomp99;
	}
	public String getpRedBC() {
		return pRedBC;
	}
	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}

	

}
