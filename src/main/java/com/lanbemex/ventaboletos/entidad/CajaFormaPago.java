/*
 * Maps one row of CAJA_FORMAPAGO, linking a Caja and a FormaPago through owned foreign keys to a
 * decimal importe, plus a one-to-one CajaDetPago that holds the join column itself. Because the
 * annotations sit on fields, JPQL queries must use the field names as written, such as formapago
 * with a lowercase p.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the CAJA_FORMAPAGO database table.
 * 
 */
@Entity
@Table(name="CAJA_FORMAPAGO")
public class CajaFormaPago implements Serializable {
	private static final long serialVersionUID = -2927885703968812837L;

	/**
	 * Assigned key with no generator; it must be set through setCajaFormaPagoId before the entity
	 * is persisted.
	 */
	@Id
	@Column(name="CAJAFORMAPAGO_ID", unique=true, nullable=false, precision=15)
	private Long cajaFormaPagoId;

	@ManyToOne
    @JoinColumn(name = "CAJA_ID")	
	private Caja caja;
	
	/**
	 * The field and its accessors are spelled formapago, unlike formaPago in CajaDiversosPago, and
	 * queries against this entity must use this spelling.
	 */
	@ManyToOne
    @JoinColumn(name = "FORMAPAGO_ID")	
	private FormaPago formapago;
	
	/**
	 * precision=8 here, against 7 on CajaDiversosPago.importe, only changes generated DDL; nothing
	 * in this class checks the size of the value.
	 */
	@Column(name="IMPORTE", precision=8)
	private BigDecimal importe;
	
	@Column(name="INDREPLICA", precision=1)
	private Boolean indreplica;
	
	@Column(name="ACTIVO", precision=1)
	private Boolean activo;
	
	/**
	 * Only the day part is persisted, as with fecmodif in CajaDiversosPago.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECMODIF", length=7)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID", precision=7)
	private Integer usuarioId;
	
	@Column(name="NODO_ID", precision=2)
	private Byte nodoId;
	
	/**
	 * Inverse side: CajaDetPago.cajaFormaPago holds the join column, so calling setCajaDetPago
	 * alone stores nothing and the CajaDetPago must point back here; one-to-one loads eagerly by
	 * default.
	 */
	@OneToOne(mappedBy="cajaFormaPago")	
	private CajaDetPago cajaDetPago;
	
	public Long getCajaFormaPagoId() {
		return cajaFormaPagoId;
	}

	public void setCajaFormaPagoId(Long cajaFormaPagoId) {
		this.cajaFormaPagoId = cajaFormaPagoId;
	}

	public Caja getCaja() {
		return caja;
	}

	public void setCaja(Caja caja) {
		this.caja = caja;
	}

	public FormaPago getFormapago() {
		return formapago;
	}

	public void setFormapago(FormaPago formapago) {
		this.formapago = formapago;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Boolean getIndreplica() {
		return indreplica;
	}

	public void setIndreplica(Boolean indreplica) {
		this.indreplica = indreplica;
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

	public Byte getNodoId() {
		return nodoId;
	}

	public void setNodoId(Byte nodoId) {
		this.nodoId = nodoId;
	}

	public CajaDetPago getCajaDetPago() {
		return cajaDetPago;
	}

	public void setCajaDetPago(CajaDetPago cajaDetPago) {
		this.cajaDetPago = cajaDetPago;
	}

}
