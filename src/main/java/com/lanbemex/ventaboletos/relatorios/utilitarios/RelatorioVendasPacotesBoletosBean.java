/*
 * Holds report rows for package ticket sales under one cveorigen/cvedestino pair. The outer bean
 * carries those keys, the descorigen/descdestino texts and two item lists that callers fill
 * through setters. Each item works out a gross price by adding whichever charge fields are set,
 * can subtract its discount, and reports itself cancelled from an explicit flag or from its sale
 * status. Outer equality rests only on the two descriptions. Item equality ignores amounts and
 * quantities, so a hash set or map of items merges lines that differ only in those.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;

import java.math.BigDecimal;
import java.util.List;

public class RelatorioVendasPacotesBoletosBean {

	private String cveorigen;
	private String cvedestino;

	private String descorigen;
	private String descdestino;

	/**
	 * The getters hand back this same list reference, so changes made through a getter show up in
	 * the bean.
	 */
	private List<RelatorioVendasPacotesBoletosItemBean> relatorioVendasPacotesBoletosItemBeans;
	private List<RelatorioVendasPacotesBoletosItemBean> relatorioVendasPacotesBoletosItemBeansCancelados;

	public String getDescorigen() {
		return descorigen;
	}

	public void setDescorigen(String descorigen) {
		this.descorigen = descorigen;
	}

	public String getDescdestino() {
		return descdestino;
	}

	public void setDescdestino(String descdestino) {
		this.descdestino = descdestino;
	}

	public List<RelatorioVendasPacotesBoletosItemBean> getRelatorioVendasPacotesBoletosItemBeans() {
		return relatorioVendasPacotesBoletosItemBeans;
	}

	public void setRelatorioVendasPacotesBoletosItemBeans(
			List<RelatorioVendasPacotesBoletosItemBean> relatorioVendasPacotesBoletosItemBeans) {
		this.relatorioVendasPacotesBoletosItemBeans = relatorioVendasPacotesBoletosItemBeans;
	}

	/**
	 * Non-static inner class: each instance needs an enclosing bean (outer.new
	 * RelatorioVendasPacotesBoletosItemBean()), though none of the shown members read outer state.
	 */
	public class RelatorioVendasPacotesBoletosItemBean {

		private String numruta;
		private String descruta;

		private String nomconvenio;
		private String desctipotarifa;
		private Long qtde;

		private BigDecimal simportetaxaembarque;
		private BigDecimal simportepedagio;
		private BigDecimal simporteoutros;
		private BigDecimal simporteseguro;
		private BigDecimal desconto;

		private BigDecimal spreciobase;

		private SituacaoVendaPacote situacao;

		/**
		 * Drives getImpresso; null and zero both count as not printed.
		 */
		private Integer qtdeImpresso;

		private String tipoVenda;

		/**
		 * Three states: only TRUE forces getCancelado to true, while null and FALSE leave the
		 * decision to situacao.
		 */
		private Boolean avulsoCancelado;

		public String getNomconvenio() {
			return nomconvenio;
		}

		public void setNomconvenio(String nomconvenio) {
			this.nomconvenio = nomconvenio;
		}

		public String getDesctipotarifa() {
			return desctipotarifa;
		}

		public void setDesctipotarifa(String desctipotarifa) {
			this.desctipotarifa = desctipotarifa;
		}

		public Long getQtde() {
			return qtde;
		}

		public void setQtde(Long qtde) {
			this.qtde = qtde;
		}

		public BigDecimal getSimportetaxaembarque() {
			return simportetaxaembarque;
		}

		public void setSimportetaxaembarque(BigDecimal simportetaxaembarque) {
			this.simportetaxaembarque = simportetaxaembarque;
		}

		public BigDecimal getSimportepedagio() {
			return simportepedagio;
		}

		public void setSimportepedagio(BigDecimal simportepedagio) {
			this.simportepedagio = simportepedagio;
		}

		public BigDecimal getSimporteoutros() {
			return simporteoutros;
		}

		public void setSimporteoutros(BigDecimal simporteoutros) {
			this.simporteoutros = simporteoutros;
		}

		public BigDecimal getSimporteseguro() {
			return simporteseguro;
		}

		public void setSimporteseguro(BigDecimal simporteseguro) {
			this.simporteseguro = simporteseguro;
		}

		public BigDecimal getDesconto() {
			return desconto;
		}

		public void setDesconto(BigDecimal desconto) {
			this.desconto = desconto;
		}

		/**
		 * Null components are skipped rather than failing, so an item with every component null
		 * totals BigDecimal.ZERO. Example: spreciobase 100.00, simportetaxaembarque 5.50,
		 * simportepedagio 2.00 and the rest null give 107.50. qtde plays no part, so the figure is
		 * per stored line. The scale follows BigDecimal.add, which is the largest scale among the
		 * values added.
		 */
		public BigDecimal getSpreciototal() {

			BigDecimal spreciototal = BigDecimal.ZERO;

			spreciototal = simportetaxaembarque != null ? spreciototal
					.add(simportetaxaembarque) : spreciototal;
			spreciototal = simportepedagio != null ? spreciototal
					.add(simportepedagio) : spreciototal;
			spreciototal = simporteoutros != null ? spreciototal
					.add(simporteoutros) : spreciototal;
			spreciototal = simporteseguro != null ? spreciototal
					.add(simporteseguro) : spreciototal;
			spreciototal = spreciobase != null ? spreciototal.add(spreciobase)
					: spreciototal;

			return spreciototal;
		}

		/**
		 * Builds on getSpreciototal and subtracts desconto only when it is set. Example: 107.50
		 * with desconto 10.00 gives 97.50. Nothing stops the result going below zero when desconto
		 * exceeds the total.
		 */
		public BigDecimal getSpreciototalComDesconto() {

			BigDecimal spreciototalComDesconto = getSpreciototal();

			spreciototalComDesconto = desconto != null ? spreciototalComDesconto.subtract(desconto) : spreciototalComDesconto;
			
			return spreciototalComDesconto;
		}

		public BigDecimal getSpreciobase() {
			return spreciobase;
		}

		public void setSpreciobase(BigDecimal spreciobase) {
			this.spreciobase = spreciobase;
		}
		
		/**
		 * Never returns null. A TRUE flag wins outright; otherwise the result is whether situacao
		 * is CANCELADO. A null situacao yields false, and a FALSE flag does not override a
		 * CANCELADO status.
		 */
		public Boolean getCancelado() {
			if(getAvulsoCancelado() != null && getAvulsoCancelado()){
				return getAvulsoCancelado();	
			}
			return SituacaoVendaPacote.CANCELADO.equals(getSituacao());
		}

		public SituacaoVendaPacote getSituacao() {
			return situacao;
		}

		public void setSituacao(SituacaoVendaPacote situacao) {
			this.situacao = situacao;
		}

		public String getNumruta() {
			return numruta;
		}

		public void setNumruta(String numruta) {
			this.numruta = numruta;
		}

		public String getDescruta() {
			return descruta;
		}

		public void setDescruta(String descruta) {
			this.descruta = descruta;
		}

		/**
		 * StringBuilder writes a null part as the text "null", so a missing numruta gives "null -
		 * " followed by descruta.
		 */
		public String getNumDescRuta() {

			StringBuilder str = new StringBuilder();

			str.append(getNumruta()).append(" - ").append(getDescruta());

			return str.toString();
		}

		/**
		 * Uses the same seven fields that equals compares, which keeps the equals/hashCode
		 * contract. All the fields are mutable, so changing one after the item is placed in a hash
		 * set or used as a map key leaves it under the wrong bucket.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((descruta == null) ? 0 : descruta.hashCode());
			result = prime
					* result
					+ ((desctipotarifa == null) ? 0 : desctipotarifa.hashCode());
			result = prime * result
					+ ((nomconvenio == null) ? 0 : nomconvenio.hashCode());
			result = prime * result
					+ ((numruta == null) ? 0 : numruta.hashCode());
			result = prime * result
					+ ((situacao == null) ? 0 : situacao.hashCode());
			result = prime * result
					+ ((tipoVenda == null) ? 0 : tipoVenda.hashCode());
			// avulsoCancelado feeds both the hash and equals, so items that differ only in this
			// flag are kept apart.
			result = prime * result
					+ ((avulsoCancelado == null) ? 0 : avulsoCancelado.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Exact class match; the enclosing outer instance is not compared, so items from
			// different outer beans can be equal.
			if (getClass() != obj.getClass())
				return false;
			RelatorioVendasPacotesBoletosItemBean other = (RelatorioVendasPacotesBoletosItemBean) obj;
			if (descruta == null) {
				if (other.descruta != null)
					return false;
			} else if (!descruta.equals(other.descruta))
				return false;
			if (desctipotarifa == null) {
				if (other.desctipotarifa != null)
					return false;
			} else if (!desctipotarifa.equals(other.desctipotarifa))
				return false;
			if (nomconvenio == null) {
				if (other.nomconvenio != null)
					return false;
			} else if (!nomconvenio.equals(other.nomconvenio))
				return false;
			if (numruta == null) {
				if (other.numruta != null)
					return false;
			} else if (!numruta.equals(other.numruta))
				return false;
			// Enum constants are singletons, so reference comparison is enough and also handles
			// null on either side.
			if (situacao != other.situacao)
				return false;
			if (tipoVenda == null) {
				if (other.tipoVenda != null)
					return false;
			} else if (!tipoVenda.equals(other.tipoVenda))
				return false;
			if (avulsoCancelado == null) {
				if (other.avulsoCancelado != null)
					return false;
			} else if (!avulsoCancelado.equals(other.avulsoCancelado))
				return false;
			return true;
		}
		
		public Integer getQtdeImpresso() {
			return qtdeImpresso;
		}

		public void setQtdeImpresso(Integer qtdeImpresso) {
			this.qtdeImpresso = qtdeImpresso;
		}

		/**
		 * True only for a positive count; null and zero both give false.
		 */
		public Boolean getImpresso(){
			return qtdeImpresso != null && qtdeImpresso > 0;
		}

		public String getTipoVenda() {
			return tipoVenda;
		}

		public void setTipoVenda(String tipoVenda) {
			this.tipoVenda = tipoVenda;
		}

		public Boolean getAvulsoCancelado() {
			return avulsoCancelado;
		}

		public void setAvulsoCancelado(Boolean avulsoCancelado) {
			this.avulsoCancelado = avulsoCancelado;
		}

	}

	/**
	 * Only the two descriptions take part. Two beans with the same descdestino and descorigen but
	 * different cveorigen/cvedestino or lists are equal and hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((descdestino == null) ? 0 : descdestino.hashCode());
		result = prime * result
				+ ((descorigen == null) ? 0 : descorigen.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RelatorioVendasPacotesBoletosBean other = (RelatorioVendasPacotesBoletosBean) obj;
		if (descdestino == null) {
			if (other.descdestino != null)
				return false;
		} else if (!descdestino.equals(other.descdestino))
			return false;
		if (descorigen == null) {
			if (other.descorigen != null)
				return false;
		} else if (!descorigen.equals(other.descorigen))
			return false;
		return true;
	}

	public List<RelatorioVendasPacotesBoletosItemBean> getRelatorioVendasPacotesBoletosItemBeansCancelados() {
		return relatorioVendasPacotesBoletosItemBeansCancelados;
	}

	public void setRelatorioVendasPacotesBoletosItemBeansCancelados(
			List<RelatorioVendasPacotesBoletosItemBean> relatorioVendasPacotesBoletosItemBeansCancelados) {
		this.relatorioVendasPacotesBoletosItemBeansCancelados = relatorioVendasPacotesBoletosItemBeansCancelados;
	}



	/**
	 * Inner row of trecho, categoria and a count. Its equality and hash use trecho and categoria
	 * only, so qtde can change without affecting lookups keyed by the row.
	 */
	public class RelatorioVendasPacotesBoletosItemTotaisBean {

		private String trecho;
		private String categoria;
		private Long qtde;

		public String getTrecho() {
			return trecho;
		}

		public void setTrecho(String trecho) {
			this.trecho = trecho;
		}

		public Long getQtde() {
			return qtde;
		}

		public void setQtde(Long qtde) {
			this.qtde = qtde;
		}

		public String getCategoria() {
			return categoria;
		}

		public void setCategoria(String categoria) {
			this.categoria = categoria;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((categoria == null) ? 0 : categoria.hashCode());
			result = prime * result
					+ ((trecho == null) ? 0 : trecho.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			RelatorioVendasPacotesBoletosItemTotaisBean other = (RelatorioVendasPacotesBoletosItemTotaisBean) obj;
			if (categoria == null) {
				if (other.categoria != null)
					return false;
			} else if (!categoria.equals(other.categoria))
				return false;
			if (trecho == null) {
				if (other.trecho != null)
					return false;
			} else if (!trecho.equals(other.trecho))
				return false;
			return true;
		}

	}

	public String getCveorigen() {
		return cveorigen;
	}

	public void setCveorigen(String cveorigen) {
		this.cveorigen = cveorigen;
	}

	public String getCvedestino() {
		return cvedestino;
	}

	public void setCvedestino(String cvedestino) {
		this.cvedestino = cvedestino;
	}
}
