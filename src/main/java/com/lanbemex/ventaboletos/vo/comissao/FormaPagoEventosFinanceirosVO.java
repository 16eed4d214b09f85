/*
 * Pairs one payment form with the amount of an event paid through it. add and subtract change that
 * amount in place, passing the arithmetic to MoneyHelper.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;

public class FormaPagoEventosFinanceirosVO {
	private Integer formapagoId;
	private String descpago;
	private BigDecimal importe;
	
	public FormaPagoEventosFinanceirosVO(Integer formapagoId, String descpago, BigDecimal importe){
		this.formapagoId = formapagoId;
		this.descpago = descpago;
		this.importe = importe;
	}
	
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}
	public String getDescpago() {
		return descpago;
	}
	public void setDescpago(String descpago) {
		this.descpago = descpago;
	}
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	
	/**
	 * Text form of importe built by BigDecimalUtil with the locale from LocaleUtil, so the
	 * separators follow that locale.
	 */
	public String getImporteFormatado(){
		return BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(this.getImporte(), LocaleUtil.getLocale());
	}
	
	/**
	 * A null argument is replaced by zero before MoneyHelper.somar, so adding null is the same as
	 * adding 0.
	 */
	public void add(BigDecimal importe){
		this.importe = MoneyHelper.somar(this.importe, importe != null ? importe : BigDecimal.ZERO);
	}
	
	public void subtract(BigDecimal importe){
		this.importe = MoneyHelper.subtrair(this.importe, importe != null ? importe : BigDecimal.ZERO);
	}
}
