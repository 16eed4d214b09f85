/*
 * Pairs an id with its description in a mutable holder. The no-argument constructor leaves both
 * fields null, and the two-argument constructor sets them in the order id, then description.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemGrupoCortesia {
	
	private BigDecimal grupocortesiaId;
	
	private String descgrupo;
	
	public ItemGrupoCortesia() {}
	
	public ItemGrupoCortesia(BigDecimal grupocortesiaId, String descgrupo) {
		this.grupocortesiaId = grupocortesiaId;
		this.descgrupo = descgrupo;
	}

	public BigDecimal getGrupocortesiaId() {
		return grupocortesiaId;
	}

	public void setGrupocortesiaId(BigDecimal grupocortesiaId) {
		this.grupocortesiaId = grupocortesiaId;
	}

	public String getDescgrupo() {
		return descgrupo;
	}

	public void setDescgrupo(String descgrupo) {
		this.descgrupo = descgrupo;
	}


}
