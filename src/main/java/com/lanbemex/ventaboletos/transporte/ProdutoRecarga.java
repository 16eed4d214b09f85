/*
 * Describes one product, stored as received, whose getDisplay returns its name so these objects
 * can be listed through DisplayItemCombobox. Three extra getters divide the stored amounts by 100.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ProdutoRecarga implements DisplayItemCombobox {

    private Long product_id;
    private String provider;
    private String kind;
    private String name;
    private BigDecimal amount;
    private Integer expires_in;
    private BigDecimal minimum_amount;
    private BigDecimal maximum_amount;
    private Integer incremental_rate;
    /**
     * Primitive boolean, so it defaults to false rather than null.
     */
    private boolean fixed_amount;
	/**
	 * The array is stored and returned by reference, so changing its elements through either side
	 * changes this product's area codes.
	 */
	private Integer[] area_codes;

	public Long getProduct_id() {
		return product_id;
	}
	
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	
	public String getProvider() {
		return provider;
	}
	
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	public String getKind() {
		return kind;
	}
	
	public void setKind(String kind) {
		this.kind = kind;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public BigDecimal getAmount() {
		return amount;
	}
	/**
	 * Divides by 100 with no scale or rounding mode given, which is always exact: 1500 gives 15
	 * and 1999 gives 19.99. A null amount throws NullPointerException.
	 */
	public BigDecimal getAmountFormatado() {
		return amount.divide(new BigDecimal("100"));
	}
	
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	public Integer getExpires_in() {
		return expires_in;
	}
	
	public void setExpires_in(Integer expires_in) {
		this.expires_in = expires_in;
	}
	
	public BigDecimal getMinimum_amount() {
		return minimum_amount;
	}
	
	/**
	 * Same division by 100 applied to minimum_amount, and it likewise throws if the field is null;
	 * getMinimum_amount still returns the raw value.
	 */
	public BigDecimal getMinimumAmount() {
		return minimum_amount.divide(new BigDecimal("100"));
	}
	
	public void setMinimum_amount(BigDecimal minimum_amount) {
		this.minimum_amount = minimum_amount;
	}
	
	public BigDecimal getMaximum_amount() {
		return maximum_amount;
	}
	
	/**
	 * Same division for maximum_amount.
	 */
	public BigDecimal getMaximumAmount() {
		return maximum_amount.divide(new BigDecimal("100"));
	}
	
	public void setMaximum_amount(BigDecimal maximum_amount) {
		this.maximum_amount = maximum_amount;
	}
	
	public Integer getIncremental_rate() {
		return incremental_rate;
	}
	
	public void setIncremental_rate(Integer incremental_rate) {
		this.incremental_rate = incremental_rate;
	}

	public boolean isFixed_amount() {
		return fixed_amount;
	}

	public void setFixed_amount(boolean fixed_amount) {
		this.fixed_amount = fixed_amount;
	}

	public Integer[] getArea_codes() {
		return area_codes;
	}

	public void setArea_codes(Integer[] area_codes) {
		this.area_codes = area_codes;
	}
	

	@Override
	public String getDisplay() {
		// The name is the label; a null name gives a null display string.
		return this.getName();
	}
}
