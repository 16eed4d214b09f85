/*
 * Holds a legend: a text label, legenda, plus a list of items. Each item carries a description, a
 * percentage and a colour kept as strings, a days string and a pricingocupaantecipaId. Two items
 * count as the same entry when their cor, percentual and dias match.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.util.List;

public class GP_PricingOcupaAntecipaLegendaVO {
	private String legenda;
	/**
	 * Null until setItens is called. The getter hands back this same list, so a caller that adds
	 * to it changes this legend.
	 */
	private List<GP_PricingOcupaAtencipaLegendaItemVO> itens;
	
	public String getLegenda() {
		return legenda;
	}
	public void setLegenda(String legenda) {
		this.legenda = legenda;
	}
	public List<GP_PricingOcupaAtencipaLegendaItemVO> getItens() {
		return itens;
	}
	public void setItens(List<GP_PricingOcupaAtencipaLegendaItemVO> itens) {
		this.itens = itens;
	}

	
	
	/**
	 * Declared without static, so an item can only be built through an enclosing legend instance,
	 * e.g. legenda.new GP_PricingOcupaAtencipaLegendaItemVO().
	 */
	public class GP_PricingOcupaAtencipaLegendaItemVO {
		private String descricao;
		private String percentual;
		private String cor;
		private String dias;
		private Integer pricingocupaantecipaId;
		
		public GP_PricingOcupaAtencipaLegendaItemVO() {}
		
		public GP_PricingOcupaAtencipaLegendaItemVO(String descricao, String percentual, String cor, String dias, Integer pricingocupaantecipaId) {
			super();
			this.descricao = descricao;
			this.percentual = percentual;
			this.cor = cor;
			this.dias = dias;
			this.pricingocupaantecipaId = pricingocupaantecipaId;
		}

		public String getPercentual() {
			return percentual;
		}

		public void setPercentual(String percentual) {
			this.percentual = percentual;
		}

		public String getCor() {
			return cor;
		}

		public void setCor(String cor) {
			this.cor = cor;
		}

		/**
		 * Hashes only cor and percentual, while equals also checks dias. This stays consistent,
		 * because any two equal items share both hashed fields. Example: items with the same cor
		 * and percentual but dias "10" and "20" share a hash yet are not equal.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((cor == null) ? 0 : cor.hashCode());
			result = prime * result + ((percentual == null) ? 0 : percentual.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Uses instanceof rather than an exact class check. descricao and
			// pricingocupaantecipaId play no part in equality, so items differing only in those
			// compare equal.
			if (!(obj instanceof GP_PricingOcupaAtencipaLegendaItemVO))
				return false;
			GP_PricingOcupaAtencipaLegendaItemVO other = (GP_PricingOcupaAtencipaLegendaItemVO) obj;
			if (this.getCor() == null) {
				if (other.getCor() != null)
					return false;
			} else if (!this.getCor().equals(other.getCor()))
				return false;
			if (this.getPercentual() == null) {
				if (other.getPercentual() != null)
					return false;
			} else if (!this.getPercentual().equals(other.getPercentual()))
				return false;
			if (getDias() == null) {
				if (other.getDias() != null)
					return false;
			} else if (!this.getDias().equals(other.getDias()))
				return false;
			return true;
		}

		public String getDias() {
			return dias;
		}

		public void setDias(String dias) {
			this.dias = dias;
		}

		public Integer getPricingocupaantecipaId() {
			return pricingocupaantecipaId;
		}

		public void setPricingocupaantecipaId(Integer pricingocupaantecipaId) {
			this.pricingocupaantecipaId = pricingocupaantecipaId;
		}

		@Override
		public String toString() {
			// Leaves out descricao.
			return "GP_PricingOcupaAtencipaLegendaItemVO [percentual=" + percentual + ", cor=" + cor + ", dias=" + dias
					+ ", pricingocupaantecipaId=" + pricingocupaantecipaId + "]";
		}

		public String getDescricao() {
			return descricao;
		}

		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
	}
	
}
