/*
 * Holds detailed package sales report data. Each outer bean stands for one package, is identified
 * only by pacoteId, and carries a list of per-sale item beans. Items are identified only by
 * vendapacoteId, so all other fields are free to change without breaking set or map membership.
 * Items also build display text: a pickup location picked from the enum, the hotel text or an
 * assembled address, and a status string that is empty when no status is set. Items are non-static
 * inner instances and need an enclosing bean to create them.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RelatorioVendasPacotesDetalhadoBean {

	private Long pacoteId;
	private String nompacote;
	/**
	 * The getter returns this reference directly, so callers can add items through it.
	 */
	private List<RelatorioVendasPacotesDetalhadoItemBean> relatorioVendasPacotesDetalhadoItemBeans;

	public Long getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Long pacoteId) {
		this.pacoteId = pacoteId;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	public List<RelatorioVendasPacotesDetalhadoItemBean> getRelatorioVendasPacotesDetalhadoItemBeans() {
		return relatorioVendasPacotesDetalhadoItemBeans;
	}

	public void setRelatorioVendasPacotesDetalhadoItemBeans(
			List<RelatorioVendasPacotesDetalhadoItemBean> relatorioVendasPacotesDetalhadoItemBeans) {
		this.relatorioVendasPacotesDetalhadoItemBeans = relatorioVendasPacotesDetalhadoItemBeans;
	}

	/**
	 * Hash and equality rest solely on pacoteId; nompacote and the item list are ignored, and two
	 * beans with null ids are equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((pacoteId == null) ? 0 : pacoteId.hashCode());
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
		RelatorioVendasPacotesDetalhadoBean other = (RelatorioVendasPacotesDetalhadoBean) obj;
		if (pacoteId == null) {
			if (other.pacoteId != null)
				return false;
		} else if (!pacoteId.equals(other.pacoteId))
			return false;
		return true;
	}

	/**
	 * Created through an enclosing bean (outer.new ...); its members do not touch the outer
	 * fields.
	 */
	public class RelatorioVendasPacotesDetalhadoItemBean {
		
		private Long vendapacoteId;
		private String numoperacion;
		private String deschotel;
		private LocalEnderecoApanhe localEnderecoApanhe;
		private Date datavenda;
		private Date datapacote;
		private Long qtdeTarifas;
		/**
		 * subTotal, desconto and total are stored as given; no member here derives one from the
		 * others.
		 */
		private BigDecimal subTotal;
		private BigDecimal desconto;
		private BigDecimal total;
		private String nombusuario;
		private String razaoSocialCliente;
		private SituacaoVendaPacote situacaoVendaPacote;
		private String numoperacionNotaCreditoPagamento;
		/**
		 * Written only through a setter that drops null and zero, so it stays null until a
		 * non-zero id arrives.
		 */
		private Long voucherNotaCredito;
		private String endereco;
		private String cidade;
		private String numero;
		private String bairro;

		public Long getVendapacoteId() {
			return vendapacoteId;
		}

		public void setVendapacoteId(Long vendapacoteId) {
			this.vendapacoteId = vendapacoteId;
		}

		public String getNumoperacion() {
			return numoperacion;
		}

		public void setNumoperacion(String numoperacion) {
			this.numoperacion = numoperacion;
		}

		public String getDeschotel() {
			return deschotel;
		}

		public void setDeschotel(String deschotel) {
			this.deschotel = deschotel;
		}

		public LocalEnderecoApanhe getLocalEnderecoApanhe() {
			return localEnderecoApanhe;
		}

		public void setLocalEnderecoApanhe(LocalEnderecoApanhe localEnderecoApanhe) {
			this.localEnderecoApanhe = localEnderecoApanhe;
		}

		public Date getDatavenda() {
			return datavenda;
		}

		public void setDatavenda(Date datavenda) {
			this.datavenda = datavenda;
		}

		public Date getDatapacote() {
			return datapacote;
		}

		public void setDatapacote(Date datapacote) {
			this.datapacote = datapacote;
		}

		public Long getQtdeTarifas() {
			return qtdeTarifas;
		}

		public void setQtdeTarifas(Long qtdeTarifas) {
			this.qtdeTarifas = qtdeTarifas;
		}

		public BigDecimal getSubTotal() {
			return subTotal;
		}

		public void setSubTotal(BigDecimal subTotal) {
			this.subTotal = subTotal;
		}

		public BigDecimal getDesconto() {
			return desconto;
		}

		public void setDesconto(BigDecimal desconto) {
			this.desconto = desconto;
		}

		public BigDecimal getTotal() {
			return total;
		}

		public void setTotal(BigDecimal total) {
			this.total = total;
		}
		public String getNombusuario() {
			return nombusuario;
		}

		public void setNombusuario(String nombusuario) {
			this.nombusuario = nombusuario;
		}

		public String getRazaoSocialCliente() {
			return razaoSocialCliente;
		}

		public void setRazaoSocialCliente(String razaoSocialCliente) {
			this.razaoSocialCliente = razaoSocialCliente;
		}
		
		/**
		 * Checks in order: NENHUM returns the enum's text; otherwise a non-blank deschotel wins;
		 * otherwise getEnderecoCompleto. A null localEnderecoApanhe fails the NENHUM test without
		 * error and falls through. Example: a non-NENHUM value with deschotel "   " is blank, so
		 * the assembled address is returned.
		 */
		public String getDescLocalEnderecoApanhe(){
			return LocalEnderecoApanhe.NENHUM.equals(localEnderecoApanhe) ? localEnderecoApanhe.toString() :
				StringUtils.isNotBlank(deschotel) ? deschotel :
				   getEnderecoCompleto();
		}
		
		/**
		 * Maps a null status to "" so report fields never show "null".
		 */
		public String getDescSituacaoVendaPacote(){
			return situacaoVendaPacote != null ? situacaoVendaPacote.toString() : "";
		}

		/**
		 * Only vendapacoteId feeds the hash, matching equals.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((vendapacoteId == null) ? 0 : vendapacoteId.hashCode());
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
			RelatorioVendasPacotesDetalhadoItemBean other = (RelatorioVendasPacotesDetalhadoItemBean) obj;
			if (vendapacoteId == null) {
				if (other.vendapacoteId != null)
					return false;
			} else if (!vendapacoteId.equals(other.vendapacoteId))
				return false;
			return true;
		}

		public SituacaoVendaPacote getSituacaoVendaPacote() {
			return situacaoVendaPacote;
		}

		public void setSituacaoVendaPacote(SituacaoVendaPacote situacaoVendaPacote) {
			this.situacaoVendaPacote = situacaoVendaPacote;
		}

		public String getNumoperacionNotaCreditoPagamento() {
			return numoperacionNotaCreditoPagamento;
		}

		public void setNumoperacionNotaCreditoPagamento(String numoperacionNotaCreditoPagamento) {
			this.numoperacionNotaCreditoPagamento = numoperacionNotaCreditoPagamento;
		}

		public Long getVoucherNotaCredito() {
			return voucherNotaCredito;
		}

		public void setVoucherNotaCredito(Long voucherNotaCredito) {
			// Null and 0L are ignored and the previous value is kept. Example:
			// setVoucherNotaCredito(42L) then setVoucherNotaCredito(0L) leaves 42, so this setter
			// cannot clear a value once it is set.
			if(voucherNotaCredito != null && !voucherNotaCredito.equals(0L)){
				this.voucherNotaCredito = voucherNotaCredito;
			}
			
		}

		public String getEndereco() {
			return endereco;
		}

		public void setEndereco(String endereco) {
			this.endereco = endereco;
		}

		public String getCidade() {
			return cidade;
		}

		public void setCidade(String cidade) {
			this.cidade = cidade;
		}
		
		public String getNumero() {
			return numero;
		}

		public void setNumero(String numero) {
			this.numero = numero;
		}
		
		/**
		 * Blank parts are skipped, and each separator is added only when text already precedes it:
		 * ", " before numero, " " before bairro, ", " before cidade. Example: endereco "Rua A",
		 * numero "10", blank bairro and cidade "X" give "Rua A, 10, X". Only cidade "X" gives "X",
		 * and all blank gives "".
		 */
		public String getEnderecoCompleto(){
			StringBuilder sb = new StringBuilder();
			
			if (StringUtils.isNotBlank(getEndereco())){
				sb.append(getEndereco());
			}
			if (StringUtils.isNotBlank(getNumero())){
				if (sb.length() > 0){
					sb.append(", ");
				}
				sb.append(getNumero());
			}
			if (StringUtils.isNotBlank(getBairro())){
				if (sb.length() > 0){
					sb.append(" ");
				}
				sb.append(getBairro());
			}
			if (StringUtils.isNotBlank(getCidade())){
				if (sb.length() > 0){
					sb.append(", ");
				}
				sb.append(getCidade());
			}
			return sb.toString();
		}

		public String getBairro() {
			return bairro;
		}

		public void setBairro(String bairro) {
			this.bairro = bairro;
		}
	}
}
