/*
 * Maps one row of table OCD. The row holds an amount to be paid for a Boleto at a PuntoVenta, the
 * card and authorization data tied to it, and flags and dates for inclusion, payment and
 * modification. The JPA annotations sit on the fields, so the provider reads and writes the fields
 * directly and the accessors stay plain. OCDDatosPagamento rows point back here through their ocd
 * field, which owns that link. Identity for equals and hashCode is the generated ocdId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OCD")
public class OCD implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Each insert takes the next value of OCD_SEQ. With allocationSize 1 no block of ids is
	 * reserved in memory, so ids follow the sequence one for one.
	 */
	@SequenceGenerator(name = "OCD_SEQ", sequenceName = "OCD_SEQ", allocationSize = 1)
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "OCD_SEQ")
	@Column(name = "OCD_ID", unique = true, nullable = false, precision = 15, scale = 0)
	private Long ocdId;
	/**
	 * Lazy, so the Boleto is fetched on first access and needs an open persistence context at that
	 * point. puntoVenta below uses the JPA default for many-to-one and loads eagerly.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "BOLETO_ID")
	private Boleto boleto;
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	@Column(name = "NUMTARJETA", length = 16)
	private String numtarjeta;
	@Column(name = "NUMAUTORIZACION", length = 15)
	private String numautorizacion;
	@Column(name = "NSU", length = 6)
	private String nsu;
	@Column(name = "NUMOPERACION", length = 36)
	private String numoperacion;
	/**
	 * The DATE temporal type keeps only the calendar day, so any time of day in the Date is
	 * dropped on storage. The same holds for fecinc, fecpago and fecmodif.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECPAGAR", length = 7)
	private Date fecpagar;
	/**
	 * Precision 7 with scale 2 caps these amounts at 99999.99 in the column. The same limits apply
	 * to saldoPagar, valorTarjeta and penalizacion.
	 */
	@Column(name = "VALOR_PAGAR", precision = 7, scale = 2)
	private BigDecimal valorPagar;
	@Column(name = "SALDO_PAGAR", precision = 7, scale = 2)
	private BigDecimal saldoPagar;
	@Column(name = "VALOR_TARJETA", precision = 7, scale = 2)
	private BigDecimal valorTarjeta;
	@Column(name = "PENALIZACION", precision = 7, scale = 2)
	private BigDecimal penalizacion;
	@Column(name = "USUARIOINC_ID", precision = 7, scale = 0)
	private Integer usuarioIncId;
	@Temporal(TemporalType.DATE)
	@Column(name = "FECINC", length = 7)
	private Date fecinc;
	@Column(name = "INDPAGO", precision = 1, scale = 0)
	private Boolean indpago;
	@Column(name = "USUARIOPAGO_ID", precision = 7, scale = 0)
	private Integer usuarioPagoId;
	@Temporal(TemporalType.DATE)
	@Column(name = "FECPAGO", length = 7)
	private Date fecpago;
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTAPAGO_ID")
	private PuntoVenta puntoVentaPago;
	@Temporal(TemporalType.DATE)
	@Column(name = "FECMODIF", length = 7)
	private Date fecmodif;
	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	private Integer usuarioId;
	@Column(name = "ACTIVO", precision = 1, scale = 0)
	private Boolean activo;
	/**
	 * Inverse side of the link: each OCDDatosPagamento's ocd field decides its OCD_ID, so adding
	 * to this list alone writes nothing. By JPA default the collection loads lazily.
	 */
	@OneToMany(mappedBy = "ocd")
	private List<OCDDatosPagamento> ocdDatosPagamentos;
	
	public OCD() {
		super();
	}
	
	/**
	 * Copies every argument as given, for rebuilding a record in full. The card fields, saldoPagar
	 * and valorTarjeta stay null and must be set through their setters.
	 */
	public OCD(Long ocdId, Boleto boleto, PuntoVenta puntoVenta, String numoperacion, Date fecpagar, BigDecimal valorPagar, BigDecimal penalizacion, Integer usuarioIncId, Date fecinc, Boolean indpago, Integer usuarioPagoId, Date fecpago, PuntoVenta puntoVentaPago, Date fecmodif, Integer usuarioId, Boolean activo) {
		super();
		this.ocdId = ocdId;
		this.boleto = boleto;
		this.puntoVenta = puntoVenta;
		this.numoperacion = numoperacion;
		this.fecpagar = fecpagar;
		this.valorPagar = valorPagar;
		this.penalizacion = penalizacion;
		this.usuarioIncId = usuarioIncId;
		this.fecinc = fecinc;
		this.indpago = indpago;
		this.usuarioPagoId = usuarioPagoId;
		this.fecpago = fecpago;
		this.puntoVentaPago = puntoVentaPago;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
	}
	
	/**
	 * Starts a new unpaid, active record. fecinc and fecmodif take the current time, indpago is
	 * false, and the creating user also becomes the last modifier. Payment user, payment date and
	 * payment point of sale stay null until a payment is recorded.
	 */
	public OCD(Long ocdId, Boleto boleto, PuntoVenta puntoVenta, String numoperacion, Date fecpagar, BigDecimal valorPagar, BigDecimal penalizacion, Integer usuarioIncId) {
		super();
		this.ocdId = ocdId;
		this.boleto = boleto;
		this.puntoVenta = puntoVenta;
		this.numoperacion = numoperacion;
		this.fecpagar = fecpagar;
		this.valorPagar = valorPagar;
		this.penalizacion = penalizacion;
		this.usuarioIncId = usuarioIncId;
		this.fecinc = new Date();
		this.indpago = false;
		this.fecmodif = new Date();
		this.usuarioId = usuarioIncId;
		this.activo = true;
	}

	public Long getOcdId() {
		return this.ocdId;
	}

	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}

	public String getNumoperacion() {
		return this.numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public Date getFecpagar() {
		return this.fecpagar;
	}

	public void setFecpagar(Date fecpagar) {
		this.fecpagar = fecpagar;
	}

	public BigDecimal getValorPagar() {
		return this.valorPagar;
	}

	public void setValorPagar(BigDecimal valorPagar) {
		this.valorPagar = valorPagar;
	}

	public BigDecimal getPenalizacion() {
		return this.penalizacion;
	}

	public void setPenalizacion(BigDecimal penalizacion) {
		this.penalizacion = penalizacion;
	}

	public Integer getUsuarioIncId() {
		return this.usuarioIncId;
	}

	public void setUsuarioIncId(Integer usuarioIncId) {
		this.usuarioIncId = usuarioIncId;
	}

	public Date getFecinc() {
		return this.fecinc;
	}

	public void setFecinc(Date fecinc) {
		this.fecinc = fecinc;
	}

	public Boolean getIndpago() {
		return this.indpago;
	}

	public void setIndpago(Boolean indpago) {
		this.indpago = indpago;
	}

	public Integer getUsuarioPagoId() {
		return this.usuarioPagoId;
	}

	public void setUsuarioPagoId(Integer usuarioPagoId) {
		this.usuarioPagoId = usuarioPagoId;
	}

	public Date getFecpago() {
		return this.fecpago;
	}

	public void setFecpago(Date fecpago) {
		this.fecpago = fecpago;
	}

	public PuntoVenta getPuntoVenta() {
		return this.puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public PuntoVenta getPuntoVentaPago() {
		return this.puntoVentaPago;
	}

	public void setPuntoVentaPago(PuntoVenta puntoVentaPago) {
		this.puntoVentaPago = puntoVentaPago;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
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

	public List<OCDDatosPagamento> getOcdDatosPagamentos() {
		return ocdDatosPagamentos;
	}

	public void setOcdDatosPagamentos(List<OCDDatosPagamento> ocdDatosPagamentos) {
		this.ocdDatosPagamentos = ocdDatosPagamentos;
	}
	
	public BigDecimal getSaldoPagar() {
		return saldoPagar;
	}

	public void setSaldoPagar(BigDecimal saldoPagar) {
		this.saldoPagar = saldoPagar;
	}

	public Boleto getBoleto() {
		return boleto;
	}

	public void setBoleto(Boleto boleto) {
		this.boleto = boleto;
	}

	@Override
	public int hashCode() {
		// The hash depends on ocdId only. For example, id 5 gives 31 * 1 + 5 = 36, and a null id
		// gives 31. Since the id is assigned on persist, the hash of a new instance changes at
		// that moment.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ocdId == null) ? 0 : ocdId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass is never equal to an OCD
		// even with the same id.
		if (getClass() != obj.getClass())
			return false;
		OCD other = (OCD) obj;
		// Two instances whose ocdId are both null count as equal, so unsaved records are not told
		// apart here.
		if (ocdId == null) {
			if (other.ocdId != null)
				return false;
		} else if (!ocdId.equals(other.ocdId))
			return false;
		return true;
	}

	public BigDecimal getValorTarjeta() {
		return valorTarjeta;
	}

	public void setValorTarjeta(BigDecimal valorTarjeta) {
		this.valorTarjeta = valorTarjeta;
	}

}
