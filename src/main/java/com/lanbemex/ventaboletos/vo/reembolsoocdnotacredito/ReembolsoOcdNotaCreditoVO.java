/*
 * Assembles refund data for an OCD or a package-sale credit note into one JAXB-mapped object.
 * Callers get a Builder from builder(), feed it entities through ocd or notaCredito, boleto,
 * datosPagamento and cajaTarjeta, then call build(). Each builder step overwrites the fields it
 * owns, so the order of calls decides which values survive. The nested card and payment VOs
 * compare all their fields, so the sets drop duplicate entries.
 */
package com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito;

import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.CajaTarjeta;
import com.lanbemex.ventaboletos.entidad.NotaCreditoVendaPacote;
import com.lanbemex.ventaboletos.entidad.OCD;
import com.lanbemex.ventaboletos.entidad.OCDDatosPagamento;
import com.lanbemex.ventaboletos.enums.SituacaoNotaCreditoVendaPacote;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.OcdUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.StringUtils;

/**
 * With no access-type annotation, JAXB maps the public getter/setter pairs, so each property
 * becomes an element named after it under the ocdNotaCredito root.
 */
@XmlRootElement(name = "ocdNotaCredito")
public class ReembolsoOcdNotaCreditoVO {

	/**
	 * numfoliosistema and numoperacion are filled from a Boleto; numoperacion is also set by
	 * notaCredito, and whichever step runs last wins.
	 */
	private String numfoliosistema;
	private String numoperacion;
	/**
	 * For an OCD this is whatever OcdUtil.generaLocalizadorOCD returns; for a credit note it is
	 * the credit note id as text.
	 */
	private String localizador;
	private Date data;
	private Date dataPagamento;
	/**
	 * The builder chooses between the paid amount and the remaining balance of the source entity;
	 * see ocd and notaCredito.
	 */
	private BigDecimal valor;
	private Set<ReembolsoOcdNotaCreditoDatosPagamentoVO> datosPagamento;
	private Set<ReembolsoOcdNotaCreditoTarjetaVO> tarjetas;

	public static Builder builder() {
		return new Builder();
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * The wrapper has no explicit name, so the set is written inside an element named after the
	 * property, with one datoPagamento element per entry.
	 */
	@XmlElementWrapper()
	@XmlElement(name = "datoPagamento", type = ReembolsoOcdNotaCreditoDatosPagamentoVO.class)
	public Set<ReembolsoOcdNotaCreditoDatosPagamentoVO> getDatosPagamento() {
		return datosPagamento;
	}

	public void setDatosPagamento(
			Set<ReembolsoOcdNotaCreditoDatosPagamentoVO> datosPagamento) {
		this.datosPagamento = datosPagamento;
	}

	@XmlElementWrapper()
	@XmlElement(name = "tarjeta", type = ReembolsoOcdNotaCreditoTarjetaVO.class)
	public Set<ReembolsoOcdNotaCreditoTarjetaVO> getTarjetas() {
		return tarjetas;
	}

	public void setTarjetas(Set<ReembolsoOcdNotaCreditoTarjetaVO> tarjetas) {
		this.tarjetas = tarjetas;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	/**
	 * Holds the card number, authorization number and nsu of a payment card, taken either from a
	 * CajaTarjeta or from the card fields stored directly on an OCD. Equality covers all three
	 * fields, so two sources with the same three values collapse into one set entry.
	 */
	public static class ReembolsoOcdNotaCreditoTarjetaVO {

		private String numtarjeta;
		private String numautorizacion;
		private String nsu;

		public ReembolsoOcdNotaCreditoTarjetaVO() {

		}

		public ReembolsoOcdNotaCreditoTarjetaVO(CajaTarjeta cajaTarjeta) {
			this.numtarjeta = cajaTarjeta.getNumtarjeta();
			this.numautorizacion = cajaTarjeta.getNumautorizacion();
			this.nsu = cajaTarjeta.getNsu();
		}

		public ReembolsoOcdNotaCreditoTarjetaVO(OCD ocd) {
			this.numtarjeta = ocd.getNumtarjeta();
			this.numautorizacion = ocd.getNumautorizacion();
			this.nsu = ocd.getNsu();
		}

		public String getNumtarjeta() {
			return numtarjeta;
		}

		public void setNumtarjeta(String numtarjeta) {
			this.numtarjeta = numtarjeta;
		}

		public String getNumautorizacion() {
			return numautorizacion;
		}

		public void setNumautorizacion(String numautorizacion) {
			this.numautorizacion = numautorizacion;
		}

		public String getNsu() {
			return nsu;
		}

		public void setNsu(String nsu) {
			this.nsu = nsu;
		}

		@Override
		public int hashCode() {
			// Uses the 31-multiplier scheme over nsu, numautorizacion and numtarjeta, with each
			// null field adding 0; with all three null the result is 31*(31*(31*1)) = 29791.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((nsu == null) ? 0 : nsu.hashCode());
			result = prime
					* result
					+ ((numautorizacion == null) ? 0 : numautorizacion
							.hashCode());
			result = prime * result
					+ ((numtarjeta == null) ? 0 : numtarjeta.hashCode());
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
			ReembolsoOcdNotaCreditoTarjetaVO other = (ReembolsoOcdNotaCreditoTarjetaVO) obj;
			if (nsu == null) {
				if (other.nsu != null)
					return false;
			} else if (!nsu.equals(other.nsu))
				return false;
			if (numautorizacion == null) {
				if (other.numautorizacion != null)
					return false;
			} else if (!numautorizacion.equals(other.numautorizacion))
				return false;
			if (numtarjeta == null) {
				if (other.numtarjeta != null)
					return false;
			} else if (!numtarjeta.equals(other.numtarjeta))
				return false;
			return true;
		}

	}

	/**
	 * Bank payment details for a refund, copied from an OCDDatosPagamento. All seven fields take
	 * part in equals and hashCode, so identical rows in the source list become one set entry.
	 */
	public static class ReembolsoOcdNotaCreditoDatosPagamentoVO {
		private String titularcuenta;
		private String identificacion;
		private String banco;
		private String cuentabanco;
		private String agencia;
		private String email;
		private String telefono;

		public ReembolsoOcdNotaCreditoDatosPagamentoVO() {

		}

		public ReembolsoOcdNotaCreditoDatosPagamentoVO(
				OCDDatosPagamento datosPagamento) {
			this.titularcuenta = datosPagamento.getTitularcuenta();
			this.identificacion = datosPagamento.getIdentificacion();
			this.banco = datosPagamento.getBanco();
			this.cuentabanco = datosPagamento.getCuentabanco();
			this.agencia = datosPagamento.getAgencia();
			this.email = datosPagamento.getEmail();
			this.telefono = datosPagamento.getTelefono();
		}

		public String getTitularcuenta() {
			return titularcuenta;
		}

		public void setTitularcuenta(String titularcuenta) {
			this.titularcuenta = titularcuenta;
		}

		public String getIdentificacion() {
			return identificacion;
		}

		public void setIdentificacion(String identificacion) {
			this.identificacion = identificacion;
		}

		public String getBanco() {
			return banco;
		}

		public void setBanco(String banco) {
			this.banco = banco;
		}

		public String getCuentabanco() {
			return cuentabanco;
		}

		public void setCuentabanco(String cuentabanco) {
			this.cuentabanco = cuentabanco;
		}

		public String getAgencia() {
			return agencia;
		}

		public void setAgencia(String agencia) {
			this.agencia = agencia;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getTelefono() {
			return telefono;
		}

		public void setTelefono(String telefono) {
			this.telefono = telefono;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((agencia == null) ? 0 : agencia.hashCode());
			result = prime * result + ((banco == null) ? 0 : banco.hashCode());
			result = prime * result
					+ ((cuentabanco == null) ? 0 : cuentabanco.hashCode());
			result = prime * result + ((email == null) ? 0 : email.hashCode());
			result = prime
					* result
					+ ((identificacion == null) ? 0 : identificacion.hashCode());
			result = prime * result
					+ ((telefono == null) ? 0 : telefono.hashCode());
			result = prime
					* result
					+ ((titularcuenta == null) ? 0 : titularcuenta.hashCode());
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
			ReembolsoOcdNotaCreditoDatosPagamentoVO other = (ReembolsoOcdNotaCreditoDatosPagamentoVO) obj;
			if (agencia == null) {
				if (other.agencia != null)
					return false;
			} else if (!agencia.equals(other.agencia))
				return false;
			if (banco == null) {
				if (other.banco != null)
					return false;
			} else if (!banco.equals(other.banco))
				return false;
			if (cuentabanco == null) {
				if (other.cuentabanco != null)
					return false;
			} else if (!cuentabanco.equals(other.cuentabanco))
				return false;
			if (email == null) {
				if (other.email != null)
					return false;
			} else if (!email.equals(other.email))
				return false;
			if (identificacion == null) {
				if (other.identificacion != null)
					return false;
			} else if (!identificacion.equals(other.identificacion))
				return false;
			if (telefono == null) {
				if (other.telefono != null)
					return false;
			} else if (!telefono.equals(other.telefono))
				return false;
			if (titularcuenta == null) {
				if (other.titularcuenta != null)
					return false;
			} else if (!titularcuenta.equals(other.titularcuenta))
				return false;
			return true;
		}

	}

	/**
	 * Holds one VO under construction; its methods write straight into the VO's private fields and
	 * return this for chaining.
	 */
	public static class Builder {
		private ReembolsoOcdNotaCreditoVO vo;

		public Builder() {
			this.vo = new ReembolsoOcdNotaCreditoVO();
		}

		/**
		 * Replaces any earlier payment-data set with one built from the list; a null list throws a
		 * NullPointerException, and an empty list gives an empty set.
		 */
		public Builder datosPagamento(List<OCDDatosPagamento> listDatosPagamento) {
			this.vo.datosPagamento = new HashSet<ReembolsoOcdNotaCreditoDatosPagamentoVO>();
			for (OCDDatosPagamento datosPagamento : listDatosPagamento) {
				this.vo.datosPagamento
						.add(new ReembolsoOcdNotaCreditoDatosPagamentoVO(
								datosPagamento));
			}
			return this;
		}

		/**
		 * Also replaces the card set outright, so calling this after ocd drops the card taken from
		 * the OCD, and calling ocd afterwards drops these cards.
		 */
		public Builder cajaTarjeta(List<CajaTarjeta> listCajaTarjeta) {
			this.vo.tarjetas = new HashSet<ReembolsoOcdNotaCreditoTarjetaVO>();
			for (CajaTarjeta cajaTarjeta : listCajaTarjeta) {
				this.vo.tarjetas.add(new ReembolsoOcdNotaCreditoTarjetaVO(
						cajaTarjeta));
			}
			return this;
		}

		public Builder ocd(OCD ocd) {
			this.vo.localizador = OcdUtil.generaLocalizadorOCD(ocd);
			this.vo.data = ocd.getFecinc();
			this.vo.dataPagamento = ocd.getFecpagar();
			// A null indpago counts as unpaid. When it is paid, valor is MoneyHelper.somar of the
			// amount to pay and the card amount; otherwise it is the balance from getSaldoPagar.
			if (ocd.getIndpago() != null && ocd.getIndpago()) {
				this.vo.valor = MoneyHelper.somar(ocd.getValorPagar(),
						ocd.getValorTarjeta()); // Valor Pago
			} else {
				this.vo.valor = ocd.getSaldoPagar(); // Saldo
			}
			// A new card set is always started here, so earlier cajaTarjeta entries are discarded.
			// It stays empty unless StringUtils.isNotEmpty accepts the OCD card number, meaning
			// that number is neither null nor zero-length.
			this.vo.tarjetas = new HashSet<ReembolsoOcdNotaCreditoTarjetaVO>();

			if (StringUtils.isNotEmpty(ocd.getNumtarjeta())) {
				this.vo.tarjetas.add(new ReembolsoOcdNotaCreditoTarjetaVO(ocd));
			}

			return this;
		}

		/**
		 * The credit note id as text becomes localizador, and numoperacion comes from the linked
		 * cancellation, which must be non-null; tarjetas and datosPagamento are left untouched.
		 */
		public Builder notaCredito(NotaCreditoVendaPacote notaCredito) {
			this.vo.localizador = String.valueOf(notaCredito
					.getNotaCreditoVendaPacoteId());
			this.vo.data = notaCredito.getDatanotacredito();
			this.vo.dataPagamento = notaCredito.getDatapagamento();
			this.vo.numoperacion = notaCredito.getVendapacotecancelamento()
					.getNumoperacion();

			// getSituacao() must be non-null. A note whose status equals UTILIZADA's value reports
			// its full valor; any other status reports getSaldoPagar.
			if (notaCredito.getSituacao().equals(
					SituacaoNotaCreditoVendaPacote.UTILIZADA.getValue())) {
				this.vo.valor = notaCredito.getValor();
			} else {
				this.vo.valor = notaCredito.getSaldoPagar();
			}
			return this;
		}

		/**
		 * When called after notaCredito, this overwrites the numoperacion taken from the
		 * cancellation with the boleto's.
		 */
		public Builder boleto(Boleto boleto) {
			this.vo.numfoliosistema = boleto.getNumfoliosistema();
			this.vo.numoperacion = boleto.getNumoperacion();
			return this;
		}

		/**
		 * Returns the current VO and swaps in a new empty one, so later builder calls never change
		 * an object already returned.
		 */
		public ReembolsoOcdNotaCreditoVO build() {
			ReembolsoOcdNotaCreditoVO build = this.vo;
			this.vo = new ReembolsoOcdNotaCreditoVO();
			return build;
		}
	}

}
