package com.lanbemex.ventaboletos.rest.returns;

import com.lanbemex.ventaboletos.vo.pricing.Pricing;

import java.util.List;

/**
 * Answer of the pricing search: the pricings found, written as JSON.
 */
public class PricingRetorno {

	/**
	 * Null until set. Unlike the company list of LoginRetorno, it has no empty default.
	 */
	private List<Pricing> pricings;

	public List<Pricing> getPricings() {
		return pricings;
	}

	public void setPricings(List<Pricing> pricings) {
		this.pricings = pricings;
	}
}
