/*
 * Holds a payment form with its id, description, a Boolean flag for physical commission checking
 * and an amount. add and subtract change the amount in place through MoneyHelper. Identity rests
 * on formapagoId alone: equals and hashCode ignore the description, flag and amount. A set
 * therefore keeps at most one entry per form id, and contains or indexOf find an entry by id
 * whatever its amount.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;

public class FormapagoVO {

	private Integer formapagoId;
	private String descpago;
	private Boolean indconferenciafisicacomissao;
	private BigDecimal importe;
	
	public FormapagoVO(){
		super();
	}
	
	/**
	 * Id-only instance. Because equals looks at formapagoId alone, it can serve as a probe to find
	 * the full entry in a list or set.
	 */
	public FormapagoVO(Integer formapagoId){
		this.formapagoId = formapagoId;
	}
	
	/**
	 * Calls this() before copying the four arguments; importeFp is stored as importe unchanged.
	 */
	public FormapagoVO(Integer formapagoId, String descpago, Boolean indconferenciafisicacomissao, BigDecimal importeFp) {
		this();
		
		this.formapagoId = formapagoId;
		this.descpago = descpago;
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
		this.importe = importeFp;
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

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((formapagoId == null) ? 0 : formapagoId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		FormapagoVO other = (FormapagoVO) obj;
		if (formapagoId == null) {
			if (other.formapagoId != null)
				return false;
		} else if (!formapagoId.equals(other.formapagoId))
			return false;
		return true;
	}
	
	/**
	 * Text form of importe built by BigDecimalUtil with the locale from LocaleUtil.
	 */
	public String getImporteFormatado(){
		return BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(this.getImporte(), LocaleUtil.getLocale());
	}
	
	public void add(BigDecimal importe){
		this.importe = MoneyHelper.somar(this.importe, importe != null ? importe : BigDecimal.ZERO);
	}
	
	/**
	 * A null argument counts as zero, so subtracting null passes 0 to MoneyHelper.subtrair.
	 */
	public void subtract(BigDecimal importe){
		this.importe = MoneyHelper.subtrair(this.importe, importe != null ? importe : BigDecimal.ZERO);
	}
}
