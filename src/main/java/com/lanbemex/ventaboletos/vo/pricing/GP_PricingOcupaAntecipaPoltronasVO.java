/*
 * Represents one seat by its number, display colour, percentage and pricingocupaantecipaId.
 * carregarPoltronasPadrao builds the default grid of white seats, and isAdicionar tells a coloured
 * seat from a default one. Identity is the seat number alone, so lists and sets of these objects
 * treat two entries with the same number as one seat.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GP_PricingOcupaAntecipaPoltronasVO {

	/**
	 * Upper bound of the default seat grid. Seats are numbered from 1, so the default list holds
	 * exactly this many entries.
	 */
	public static final Integer MAXPOLTRONAS = 100;
	/**
	 * isAdicionar compares it against the upper-cased colour, so it must stay in upper case to
	 * ever match.
	 */
	public static final String COR_BRANCA = "#FFFFFF";
	
	private Integer pricingocupaantecipaId;
	private Integer poltrona;
	private String cor;
	private BigDecimal percentual;
	
	public GP_PricingOcupaAntecipaPoltronasVO() {}
	
	public GP_PricingOcupaAntecipaPoltronasVO(Integer poltrona, String cor) {
		this();
		this.poltrona = poltrona;
		this.cor = cor;
	}
	
	/**
	 * Field-by-field copy, and the source must not be null. The result is a separate object, so
	 * recolouring it leaves the source seat untouched.
	 */
	public GP_PricingOcupaAntecipaPoltronasVO(GP_PricingOcupaAntecipaPoltronasVO poltrona) {
		this();
		this.poltrona = poltrona.getPoltrona();
		this.cor = poltrona.getCor();
		this.percentual = poltrona.getPercentual();
		this.pricingocupaantecipaId = poltrona.getPricingocupaantecipaId();
	}


	public Integer getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(Integer poltrona) {
		this.poltrona = poltrona;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	/**
	 * Only the seat number feeds hash and equality. Seat 5 in white and seat 5 in red are
	 * therefore equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((poltrona == null) ? 0 : poltrona.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GP_PricingOcupaAntecipaPoltronasVO))
			return false;
		GP_PricingOcupaAntecipaPoltronasVO other = (GP_PricingOcupaAntecipaPoltronasVO) obj;
		if (this.getPoltrona() == null) {
			if (other.getPoltrona() != null)
				return false;
		} else if (!this.getPoltrona().equals(other.getPoltrona()))
			return false;
		return true;
	}

	public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
	}
	
	/**
	 * Each call builds a new mutable list in which percentual and pricingocupaantecipaId stay
	 * null.
	 */
	public static List<GP_PricingOcupaAntecipaPoltronasVO> carregarPoltronasPadrao() {
		
		List<GP_PricingOcupaAntecipaPoltronasVO> retorno = new ArrayList<GP_PricingOcupaAntecipaPoltronasVO>();
		for (int i = 1; i <= MAXPOLTRONAS; i++) {
			retorno.add(new GP_PricingOcupaAntecipaPoltronasVO(i, COR_BRANCA));
		}
		return retorno;
	}
	
	@Override
	public String toString() {
		return "GP_PricingOcupaAntecipaPoltronasVO [poltrona=" + poltrona + ", cor=" + cor + ", percentual=" + percentual + "]";
	}

	// A seat counts as marked unless its colour is the default white
	public boolean isAdicionar() {
		// A null colour counts as marked. Upper-casing first makes "#ffffff" count as white as
		// well.
		return this.getCor() == null || !COR_BRANCA.equals(this.getCor().toUpperCase());
	}

	public Integer getPricingocupaantecipaId() {
		return pricingocupaantecipaId;
	}

	public void setPricingocupaantecipaId(Integer pricingocupaantecipaId) {
		this.pricingocupaantecipaId = pricingocupaantecipaId;
	}
}
