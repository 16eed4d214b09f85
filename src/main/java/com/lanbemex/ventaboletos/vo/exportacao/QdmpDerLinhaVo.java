/*
 * Turns a result row into the per-line trip summary record and writes it as one fixed-width text
 * line starting with "P". The constructor takes company, line and section from the row and adds
 * two row values into totMov1. It also reads outbound and return counts for ordinary, Rft and Rfp
 * trips, and fixes the other movement totals, the check digit and the operation code. toString
 * lays the fields out in the order of the position comments. Unlike the header record, the section
 * is read from the row instead of being a constant.
 */
package com.lanbemex.ventaboletos.vo.exportacao;

import com.lanbemex.ventaboletos.utilerias.StringHelper;

/**
 * Composição do Registro - Resumo das Viagens por tipo
 */
public class QdmpDerLinhaVo {
	
	private Integer codEmp;
	private String linha;
	private String secao;
	private Integer digVer;
	private Integer idaOrd;
	private Integer volOrd;
	/**
	 * The constructor does not assign these two; they stay null unless setIdaMul and setVolMul are
	 * called, and toString hands them to the padding helper as they are.
	 */
	private Integer idaMul;
	private Integer volMul;
	private Integer idaRft;
	private Integer volRft;
	private Integer idaRfp;
	private Integer volRfp;
	/**
	 * Count of Rfp trips, written in a five-column field, apart from the outbound and return Rfp
	 * counts.
	 */
	private Integer viagRfp;
	private Integer totMov1;
	private Integer totMov2;
	private Integer totMov3;
	private String codOper;
	
	/**
	 * Expects at least twelve row positions: 0 codEmp, 1 linha, 2 secao, 3 and 4 movement parts, 5
	 * to 10 outbound and return counts for ordinary, Rft and Rfp, and 11 viagRfp; a null becomes 0
	 * or "", and any other type makes the cast throw ClassCastException.
	 */
	public QdmpDerLinhaVo(Object[] obj){
		codEmp  = obj[0] == null ? 0 : (Integer)obj[0];
		linha   = obj[1] == null ? "" : (String)obj[1];
		secao = obj[2] == null ? "" : (String)obj[2];
		totMov1 = obj[3] == null ? 0 : (Integer)obj[3];
		// totMov1 is the sum of positions 3 and 4, each read as 0 when null: 150 and 30 give 180.
		totMov1 += obj[4]  == null ? 0 : (Integer)obj[4];
		idaOrd = obj[5] == null ? 0 : (Integer)obj[5];
		volOrd = obj[6] == null ? 0 : (Integer)obj[6];
		idaRft = obj[7] == null ? 0 : (Integer)obj[7];
		volRft = obj[8] == null ? 0 : (Integer)obj[8];
		idaRfp = obj[9] == null ? 0 : (Integer)obj[9];
		volRfp = obj[10] == null ? 0 : (Integer)obj[10];
		viagRfp = obj[11] == null ? 0 : (Integer)obj[11];
		
		// Only one movement total comes from the row; the other two are written as zero.
		totMov2 = 0;
		totMov3 = 0;
		
		digVer = 0;
		codOper = "I";
		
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
	public Integer getIdaOrd() {
		return idaOrd;
	}
	public void setIdaOrd(Integer idaOrd) {
		this.idaOrd = idaOrd;
	}
	public Integer getVolOrd() {
		return volOrd;
	}
	public void setVolOrd(Integer volOrd) {
		this.volOrd = volOrd;
	}
	public Integer getIdaMul() {
		return idaMul;
	}
	public void setIdaMul(Integer idaMul) {
		this.idaMul = idaMul;
	}
	public Integer getVolMul() {
		return volMul;
	}
	public void setVolMul(Integer volMul) {
		this.volMul = volMul;
	}
	public Integer getIdaRft() {
		return idaRft;
	}
	public void setIdaRft(Integer idaRft) {
		this.idaRft = idaRft;
	}
	public Integer getVolRft() {
		return volRft;
	}
	public void setVolRft(Integer volRft) {
		this.volRft = volRft;
	}
	public Integer getViagRfp() {
		return viagRfp;
	}
	public void setViagRfp(Integer viagRfp) {
		this.viagRfp = viagRfp;
	}
	/**
	 * These accessors read and write idaRfp and volRfp in spite of their RftPar names.
	 */
	public Integer getIdaRftPar() {
		return idaRfp;
	}
	public void setIdaRftPar(Integer idaRftPar) {
		this.idaRfp = idaRftPar;
	}
	public Integer getVolRftPar() {
		return volRfp;
	}
	public void setVolRftPar(Integer volRftPar) {
		this.volRfp = volRftPar;
	}
	public Integer getTotMov1() {
		return totMov1;
	}
	public void setTotMov1(Integer totMov1) {
		this.totMov1 = totMov1;
	}
	public Integer getTotMov2() {
		return totMov2;
	}
	public void setTotMov2(Integer totMov2) {
		this.totMov2 = totMov2;
	}
	public Integer getTotMov3() {
		return totMov3;
	}
	public void setTotMov3(Integer totMov3) {
		this.totMov3 = totMov3;
	}
	public String getCodOper() {
		return codOper;
	}
	public void setCodOper(String codOper) {
		this.codOper = codOper;
	}
	
	@Override
	public String toString(){
		StringBuilder retorno = new StringBuilder();
		
		// codEmp and secao are appended without padding, so their lengths shift every later
		// column; the numeric fields after them get the widths listed beside each one.
		retorno.append("P").append(codEmp)                                    //Position 01  01
			   .append(StringHelper.preencherStringEspacoEsquerda(linha, 10)) //Position 02 10
			   .append(secao)                                                 //Position 12  04
			   .append(digVer)                                                //Position 16  01
			   .append(StringHelper.preencherZeroEsquerda(idaOrd, 6))         //Position 17  06
			   .append(StringHelper.preencherZeroEsquerda(volOrd, 6))         //Position 23  06
			   .append(StringHelper.preencherZeroEsquerda(idaMul, 6))         //Position 29  06
			   .append(StringHelper.preencherZeroEsquerda(volMul, 6))         //Position 35  06
			   .append(StringHelper.preencherZeroEsquerda(idaRft, 6))         //Position 41  06
			   .append(StringHelper.preencherZeroEsquerda(volRft, 6))         //Position 47  06
			   .append(StringHelper.preencherZeroEsquerda(idaRfp, 6))         //Position 53  06
			   .append(StringHelper.preencherZeroEsquerda(volRfp, 6))         //Position 59  06
			   .append(StringHelper.preencherZeroEsquerda(viagRfp, 5))        //Position 65  05
			   .append(StringHelper.preencherZeroEsquerda(totMov1, 7))        //Position 70  07
			   .append(StringHelper.preencherZeroEsquerda(totMov2, 7))        //Position 77  07
			   .append(StringHelper.preencherZeroEsquerda(totMov3, 7))        //Position 84  07
			   .append(codOper);                                              //Position 91  01	
		
		return retorno.toString();
	}
	
}
