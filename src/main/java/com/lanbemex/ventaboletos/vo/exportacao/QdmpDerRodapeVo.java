/*
 * Turns a result row into the footer record that totals revenue and taxes, written as one
 * fixed-width line starting with "P". The constructor reads company, line, a movement count and
 * three amounts, and sets section "9999" and check digit 9. toString rounds the amounts to two
 * decimals, removes the decimal point and pads each one into an 11-column field after a 20-space
 * filler.
 */
package com.lanbemex.ventaboletos.vo.exportacao;

import com.lanbemex.ventaboletos.utilerias.StringHelper;

import java.math.BigDecimal;

/**
 * Composição do Registro de Totalização Geral das Composições de Receita e Lotação Lançado Rodapé do Boletim
 */
public class QdmpDerRodapeVo {
	
	private Integer codEmp;
	private String linha;
	private String secao;
	private Integer digVer;
	private Integer totMov1;
	private Integer totMov2;
	private Integer totMov3;
	/**
	 * receita, icms and iasp must be non-null when toString runs; the constructor makes sure of
	 * this, but the setters accept null.
	 */
	private BigDecimal receita;
	private BigDecimal icms;
	private BigDecimal iasp;
	private String codOper;
	
	/**
	 * Expects at least six row positions: 0 codEmp, 1 linha, 2 totMov1, 3 to 5 the three amounts
	 * as BigDecimal; a null becomes 0, "" or BigDecimal.ZERO.
	 */
	public QdmpDerRodapeVo(Object[] obj){
		codEmp  = obj[0] == null ? 0 : (Integer)obj[0];
		linha   = obj[1] == null ? "" : (String)obj[1];
		totMov1 = obj[2] == null ? 0 : (Integer)obj[2];
		receita = obj[3] == null ? BigDecimal.ZERO : (BigDecimal)obj[3];
		icms = obj[4] == null ? BigDecimal.ZERO : (BigDecimal)obj[4];
		iasp = obj[5] == null ? BigDecimal.ZERO : (BigDecimal)obj[5];
		
		secao = "9999";
		totMov2 = 0;
		totMov3 = 0;
		digVer = 9;
		codOper = "I";
	}
	
	@Override
	public String toString(){
		// Rounds toward positive infinity and stores the result back in the fields, so getters
		// called after toString return the two-decimal values, and later calls give the same
		// output.
		receita = receita.setScale(2, BigDecimal.ROUND_CEILING);
		icms = icms.setScale(2, BigDecimal.ROUND_CEILING);
		iasp = iasp.setScale(2, BigDecimal.ROUND_CEILING);
		
		// Example: receita 1234.561 rounds up to 1234.57, becomes "123457" once the point is
		// removed, and is then padded to 11 columns; a negative amount keeps its minus sign, since
		// only the point is removed.
		StringBuilder retorno = new StringBuilder();
		
		retorno.append("P").append(codEmp)                                    //Position 01  01
		   .append(StringHelper.preencherStringEspacoEsquerda(linha, 10)) //Position 02 10
		   .append(secao)                                                 //Position 12  04
		   .append(digVer)                                                //Position 16  01
		   .append(StringHelper.preencherStringEspacoEsquerda("", 20))     //Position 17  20  
		   .append(StringHelper.preencherZeroEsquerda(totMov1, 7))        //Position 37  07
		   .append(StringHelper.preencherZeroEsquerda(totMov2, 7))        //Position 44  07
		   .append(StringHelper.preencherZeroEsquerda(totMov3, 7))        //Position 51  07
		   .append(StringHelper.preencherZeroEsquerda(receita.toString().replace(".", ""), 11))
		   .append(StringHelper.preencherZeroEsquerda(icms.toString().replace(".", ""), 11))
		   .append(StringHelper.preencherZeroEsquerda(iasp.toString().replace(".", ""), 11))
		   .append(codOper);                                              //Position 91  01	
	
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

	public BigDecimal getReceita() {
		return receita;
	}

	public void setReceita(BigDecimal receita) {
		this.receita = receita;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	public BigDecimal getIasp() {
		return iasp;
	}

	public void setIasp(BigDecimal iasp) {
		this.iasp = iasp;
	}

	public String getCodOper() {
		return codOper;
	}

	public void setCodOper(String codOper) {
		this.codOper = codOper;
	}
	

}
