/*
 * Maps one row of CAJA_DIVERSOS_PAGO, holding a decimal importe tied through foreign keys to a
 * CajaDiversos row, a FormaPago and a CajaTarjeta. This class owns CAJADIVERSOS_ID, so its
 * cajaDiversos field is what links a row to a CajaDiversos and fills that entity's
 * cajaDiversosPagosList.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the CAJA_DIVERSOS_PAGO database table.
 * 
 */
@Entity
@Table(name="CAJA_DIVERSOS_PAGO")
public class CajaDiversosPago implements Serializable {
	private static final long serialVersionUID = 591550428860169139L;

	/**
	 * Assigned key with no generator, set through setCajaDiversosPagoId before persisting; unique
	 * and precision only affect generated DDL.
	 */
	@Id
	@Column(name="CAJADIVERSOSPAGO_ID", unique=true, nullable=false, precision=15)
	private Long cajaDiversosPagoId;
	
	@ManyToOne
    @JoinColumn(name = "CAJATARJETA_ID")	
	private CajaTarjeta cajaTarjeta;

	/**
	 * Owning side of the link read by CajaDiversos.cajaDiversosPagosList: setting it writes
	 * CAJADIVERSOS_ID, while a CajaDiversos already in memory shows the change only after its list
	 * is updated by hand or reloaded.
	 */
	@ManyToOne
    @JoinColumn(name = "CAJADIVERSOS_ID")	
	private CajaDiversos cajaDiversos;
	
	@ManyToOne
    @JoinColumn(name = "FORMAPAGO_ID")	
	private FormaPago formaPago;
	
	@Column(name="IMPORTE", precision=7)
	private BigDecimal importe;
	
	@Column(name="NODO_ID", precision=2)
	private Byte nodoId;
	
	@Column(name="INDREPLICA", precision=1)
	private Boolean indreplica;
	
	@Column(name="ACTIVO", precision=1)
	private Boolean activo;
	
	/**
	 * TemporalType.DATE keeps only the day, so a value that carries a time of day is stored and
	 * read back without its time part.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECMODIF", length=7)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID", precision=7)
	private Integer usuarioId;
	
	public Long getCajaDiversosPagoId() {
		return cajaDiversosPagoId;
	}

	public void setCajaDiversosPagoId(Long cajaDiversosPagoId) {
		this.cajaDiversosPagoId = cajaDiversosPagoId;
	}

	public CajaTarjeta getCajaTarjeta() {
		return cajaTarjeta;
	}

	public void setCajaTarjeta(CajaTarjeta cajaTarjeta) {
		this.cajaTarjeta = cajaTarjeta;
	}

	public CajaDiversos getCajaDiversos() {
		return cajaDiversos;
	}

	public void setCajaDiversos(CajaDiversos cajaDiversos) {
		this.cajaDiversos = cajaDiversos;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Byte getNodoId() {
		return nodoId;
	}

	public void setNodoId(Byte nodoId) {
		this.nodoId = nodoId;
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

}
