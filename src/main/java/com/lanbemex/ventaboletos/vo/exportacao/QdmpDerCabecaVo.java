/*
 * Turns a database result row into the header record of the bulletin and writes it as one
 * fixed-width text line starting with "J". The constructor reads eight row positions, fills in the
 * fixed section, check digit and operation code, and computes the trip and seat totals once.
 * toString then lays the fields out in the order of the position comments and adds the current
 * date and time. The setters do not recompute totViag or totLug, so a count changed after
 * construction needs its total set as well.
 */
package com.lanbemex.ventaboletos.vo.exportacao;

import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;

import java.util.Calendar;

/**
 * Composição do Registro de Cabeçalho do Boletim
 */
public class QdmpDerCabecaVo {
	private Integer codEmp;
	private String linha;
	private String secao;
	private Integer digVer;
	private Integer viagOrd;
	private Integer lugOrd;
	private Integer viagMul;
	private Integer lugMul;
	private Integer viagRft;
	private Integer lugRft;
	private Integer viagRfp;
	private Integer lugRfp;
	private Integer totViag;
	private Integer totLug;
	/**
	 * Not read by toString, which writes the time of the call instead.
	 */
	private Calendar dataHora;
	private String codOper;
	
	/**
	 * Expects at least eight row positions: 0 codEmp, 1 linha, 2 to 7 trip and seat counts in
	 * pairs for ordinary, Rft and Rfp trips; a null becomes 0 or "", and a value of another type
	 * makes the cast throw ClassCastException.
	 */
	public QdmpDerCabecaVo(Object[] obj){
		codEmp  = obj[0] == null ? 0: (Integer)obj[0];
		linha   = obj[1] == null ? "" : (String)obj[1];
		viagOrd = obj[2] == null ? 0: (Integer)obj[2];
		lugOrd  = obj[3] == null ? 0: (Integer)obj[3];
		viagRft = obj[4] == null ? 0: (Integer)obj[4];
		lugRft  = obj[5] == null ? 0: (Integer)obj[5];
		viagRfp = obj[6] == null ? 0: (Integer)obj[6];
		lugRfp  = obj[7] == null ? 0: (Integer)obj[7];
		
		// Mul counts do not come from the row; this constructor writes them as zero, so they add
		// nothing to the totals below.
		viagMul = 0;
		lugMul  = 0;
		
		// Example: viagOrd 10, viagRft 2 and viagRfp 1 give totViag 13; lugOrd 400, lugRft 80 and
		// lugRfp 40 give totLug 520.
		totViag = viagOrd + viagMul + viagRft + viagRfp;
		totLug  = lugOrd + lugMul + lugRft + lugRfp;
		
		// Fixed header values: section "0000", check digit 0 and operation "I".
		secao = "0000";
		digVer = 0;
		
		codOper = "I";
	}
	
	@Override
	public String toString(){
		// The timestamp comes from the clock when toString is called, in yyyyMMddHHmm form, so two
		// calls can produce different lines.
		StringBuilder retorno = new StringBuilder();
		
		// codEmp is appended as it is, with no padding, so its number of digits shifts every later
		// field.
		retorno.append("J").append(codEmp)                                     //Position 01  01 
			   .append(StringHelper.preencherStringEspacoEsquerda(linha, 10))  //Position 02 10 
			   .append(secao)                                                  //Position 12   4 
			   .append(digVer)                                                 //Position 16   1
			   .append(StringHelper.preencherZeroEsquerda(viagOrd, 5))         //Position 17  05
			   .append(StringHelper.preencherZeroEsquerda(lugOrd, 7))          //Position 22  07
			   .append(StringHelper.preencherZeroEsquerda(viagMul, 5))         //Position 29  05
			   .append(StringHelper.preencherZeroEsquerda(lugMul, 7))          //Position 34  07
			   .append(StringHelper.preencherZeroEsquerda(viagRft, 5))         //Position 41  05
			   .append(StringHelper.preencherZeroEsquerda(lugRft, 7))          //Position 46  07
			   .append(StringHelper.preencherZeroEsquerda(viagRfp, 5))         //Position 53  05
			   .append(StringHelper.preencherZeroEsquerda(lugRfp, 7))          //Position 58  07
			   .append(StringHelper.preencherZeroEsquerda(totViag, 6))         //Position 65  06
			   .append(StringHelper.preencherZeroEsquerda(totLug, 8))          //Position 71  08
			   .append(DateUtil.getStringCurrentDate("yyyyMMddHHmm"))		   //Position 79  12
			   .append(codOper);                                               //Position 91  01	
		
		return retorno.toString();
	}
	
	public Integer getCodEmp() {
		return codEmp;
	}
	public void setCodEmp(Integer codEmp) {
		this.codEmp = codEmp;
	}
	public String getLinha() {
		return linha;
	}
	public void setLinha(String linha) {
		this.linha = linha;
	}
	public String getSecao() {
		return secao;
	}
	public void setSecao(String secao) {
		this.secao = secao;
	}
	public Integer getDigVer() {
		return digVer;
	}
	public void setDigVer(Integer digVer) {
		this.digVer = digVer;
	}
	public Integer getViagOrd() {
		return viagOrd;
	}
	public void setViagOrd(Integer viagOrd) {
		this.viagOrd = viagOrd;
	}
	public Integer getLugOrd() {
		return lugOrd;
	}
	public void setLugOrd(Integer lugOrd) {
		this.lugOrd = lugOrd;
	}
	public Integer getViagMul() {
		return viagMul;
	}
	public void setViagMul(Integer viagMul) {
		this.viagMul = viagMul;
	}
	public Integer getLugMul() {
		return lugMul;
	}
	public void setLugMul(Integer lugMul) {
		this.lugMul = lugMul;
	}
	public Integer getViagRft() {
		return viagRft;
	}
	public void setViagRft(Integer viagRft) {
		this.viagRft = viagRft;
	}
	public Integer getLugRft() {
		return lugRft;
	}
	public void setLugRft(Integer lugRft) {
		this.lugRft = lugRft;
	}
	public Integer getViagRfp() {
		return viagRfp;
	}
	public void setViagRfp(Integer viagRfp) {
		this.viagRfp = viagRfp;
	}
	public Integer getLugRfp() {
		return lugRfp;
	}
	public void setLugRfp(Integer lugRfp) {
		this.lugRfp = lugRfp;
	}
	public Integer getTotViag() {
		return totViag;
	}
	public void setTotViag(Integer totViag) {
		this.totViag = totViag;
	}
	public Integer getTotLug() {
		return totLug;
	}
	public void setTotLug(Integer totLug) {
		this.totLug = totLug;
	}
	public Calendar getDataHora() {
		return dataHora;
	}
	public void setDataHora(Calendar dataHora) {
		this.dataHora = dataHora;
	}
	public String getCodOper() {
		return codOper;
	}
	public void setCodOper(String codOper) {
		this.codOper = codOper;
	}
  
	
}
