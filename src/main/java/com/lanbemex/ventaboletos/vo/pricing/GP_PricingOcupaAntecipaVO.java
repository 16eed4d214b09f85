/*
 * Describes one occupancy/advance pricing band: a seat range from ocupMin to ocupMax, a day range,
 * a percentage, a colour and the band's seats. The copy constructor duplicates a band and can keep
 * only its marked seats. Each seat is copied, so the new band's seats can be changed without
 * touching the original. marcarPoltronas then paints each seat whose number lies in the occupancy
 * range with the band's colour, percentage and id. If the band has no seats, it loads the default
 * grid first. Bands compare equal on antecipacao and dias only.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GP_PricingOcupaAntecipaVO {

	public static final Integer CANTDIASMAXDEFAULT = 365;
	
	private Integer pricingocupaantecipaId;
	private String dias;
	private Integer antecipacao;
	private List<GP_PricingOcupaAntecipaPoltronasVO> poltronas;
	private Integer ocupMin;
	private Integer ocupMax;
	private Integer diaMin;
	private Integer diaMax;
	private BigDecimal percentual;
	private String cor;
	private String auxDesc;
	
	public GP_PricingOcupaAntecipaVO() {}
	
	/**
	 * Copies the band and keeps every seat.
	 */
	public GP_PricingOcupaAntecipaVO(GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa) {
		this(pricingOcupacaoAntecipa, false);
	}
	
	public GP_PricingOcupaAntecipaVO(GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa, boolean somentePoltronasMarcadas) {
		this();
		this.pricingocupaantecipaId = pricingOcupacaoAntecipa.getPricingocupaantecipaId();
		this.dias = pricingOcupacaoAntecipa.getDias();
		this.antecipacao = pricingOcupacaoAntecipa.getAntecipacao();
		this.ocupMin = pricingOcupacaoAntecipa.getOcupMin();
		this.ocupMax = pricingOcupacaoAntecipa.getOcupMax();
		this.diaMin = pricingOcupacaoAntecipa.getDiaMin();
		this.diaMax = pricingOcupacaoAntecipa.getDiaMax();
		this.percentual = pricingOcupacaoAntecipa.getPercentual();
		this.cor = pricingOcupacaoAntecipa.getCor();
		// Read through getAuxDesc, so the fallback becomes a stored value. Example: a band with
		// blank auxDesc and antecipacao 30 gives the copy an auxDesc of "30".
		this.auxDesc = pricingOcupacaoAntecipa.getAuxDesc();
		adicionarPoltronas(pricingOcupacaoAntecipa, somentePoltronasMarcadas);
	}
	
	/**
	 * Leaves poltronas null when the source list is null. It yields an empty list when the source
	 * list is empty or, with filtering on, has no marked seat. Example: source seats 1 "#FFFFFF"
	 * and 2 "#FF0000" with filtering on yield only a copy of seat 2.
	 */
	private void adicionarPoltronas(GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa, boolean somentePoltronasMarcadas) {
		if (pricingOcupacaoAntecipa.getPoltronas() != null) {
			this.poltronas = new ArrayList<GP_PricingOcupaAntecipaPoltronasVO>();
			for (GP_PricingOcupaAntecipaPoltronasVO poltrona : pricingOcupacaoAntecipa.getPoltronas()) {
				if (somentePoltronasMarcadas && !poltrona.isAdicionar()) {
					continue;
				}
				this.poltronas.add(new GP_PricingOcupaAntecipaPoltronasVO(poltrona));
			}
		}
	}

	public String getDias() {
		return dias;
	}

	public void setDias(String dias) {
		this.dias = dias;
	}

	public Integer getAntecipacao() {
		return antecipacao;
	}

	public void setAntecipacao(Integer antecipacao) {
		this.antecipacao = antecipacao;
	}

	public List<GP_PricingOcupaAntecipaPoltronasVO> getPoltronas() {
		return poltronas;
	}

	public void setPoltronas(List<GP_PricingOcupaAntecipaPoltronasVO> poltronas) {
		this.poltronas = poltronas;
	}

	public Integer getOcupMin() {
		return ocupMin;
	}

	public void setOcupMin(Integer ocupMin) {
		this.ocupMin = ocupMin;
	}

	public Integer getOcupMax() {
		return ocupMax;
	}

	public void setOcupMax(Integer ocupMax) {
		this.ocupMax = ocupMax;
	}

	public Integer getDiaMin() {
		return diaMin;
	}

	public void setDiaMin(Integer diaMin) {
		this.diaMin = diaMin;
	}

	public Integer getDiaMax() {
		return diaMax;
	}

	public void setDiaMax(Integer diaMax) {
		this.diaMax = diaMax;
	}

	public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
	}
	
	public void marcarPoltronas() {
		
		// A null list and an empty list both get the fresh default grid of seats 1 to 100.
		if (this.poltronas == null || poltronas.isEmpty()) {
			this.poltronas = GP_PricingOcupaAntecipaPoltronasVO.carregarPoltronasPadrao();
		}
		
		for(GP_PricingOcupaAntecipaPoltronasVO poltrona : this.poltronas) {
			// Both bounds are inclusive. They are unboxed, so ocupMin, ocupMax and every seat
			// number must be non-null. Example: ocupMin 10 and ocupMax 20 paint seats 10 through
			// 20, which is 11 seats, and leave the other seats as they were.
			if (poltrona.getPoltrona().intValue() >= this.getOcupMin() && poltrona.getPoltrona().intValue() <= this.getOcupMax()) {
				poltrona.setCor(this.getCor());
				poltrona.setPercentual(this.getPercentual());
				poltrona.setPricingocupaantecipaId(this.getPricingocupaantecipaId());
			}
		}
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	@Override
	public String toString() {
		// Leaves out pricingocupaantecipaId and auxDesc.
		return "GP_PricingOcupacaoAntecipaVO [dias=" + dias + ", antecipacao=" + antecipacao + ", poltronas=" + poltronas + ", ocupMin="
				+ ocupMin + ", ocupMax=" + ocupMax + ", diaMin=" + diaMin + ", diaMax=" + diaMax + ", percentual=" + percentual + ", cor=" + cor + "]";
	}

	/**
	 * Hash and equality use antecipacao and dias only. Two bands with the same advance and days
	 * are equal even when their ranges, colours or seats differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.getAntecipacao() == null) ? 0 : this.getAntecipacao().hashCode());
		result = prime * result + ((this.getDias() == null) ? 0 : this.getDias().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GP_PricingOcupaAntecipaVO))
			return false;
		GP_PricingOcupaAntecipaVO other = (GP_PricingOcupaAntecipaVO) obj;
		if (this.getAntecipacao() == null) {
			if (other.getAntecipacao() != null)
				return false;
		} else if (!this.getAntecipacao().equals(other.getAntecipacao()))
			return false;
		if (this.getDias() == null) {
			if (other.getDias() != null)
				return false;
		} else if (!this.getDias().equals(other.getDias()))
			return false;
		return true;
	}

	// Falls back to the advance value when no description is set
	public String getAuxDesc() {
		// isNotBlank treats whitespace-only text as blank, so "  " also falls back. A null
		// antecipacao gives an empty string, so the result is never null.
		return StringUtils.isNotBlank(auxDesc) ? auxDesc : antecipacao != null ? antecipacao.toString() : "";
	}

	public void setAuxDesc(String auxDesc) {
		this.auxDesc = auxDesc;
	}

	public Integer getPricingocupaantecipaId() {
		return pricingocupaantecipaId;
	}

	public void setPricingocupaantecipaId(Integer pricingocupaantecipaId) {
		this.pricingocupaantecipaId = pricingocupaantecipaId;
	}
	
}
