/*
 * Ties a client to a loyalty card within a company, with an active flag and audit fields. The card
 * link cascades every entity operation, so persisting, merging or removing this row does the same
 * to its card. The client link is read-only in this mapping and never changes CLIENTE_ID.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Loyalty card of a client in a company (CLIENTE_FIDELIDAD). Saving it saves its card as well.
 */
@Entity
@SequenceGenerator(name = "CLIENTE_FIDELIDAD_SEQ", sequenceName = "CLIENTE_FIDELIDAD_SEQ", allocationSize = 1)
@Table(name = "CLIENTE_FIDELIDAD")
public class ClienteFidelidad implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Drawn from CLIENTE_FIDELIDAD_SEQ, one value per insert. There is no setter, so only the
	 * provider sets the id.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLIENTE_FIDELIDAD_SEQ")
	@Column(name = "CLIENTEFIDELIDAD_ID")
	private Integer clienteFidelidadId;

	/**
	 * insertable and updatable are false, so CLIENTE_ID must be written through another mapping;
	 * setCliente changes only the object in memory.
	 */
	@ManyToOne
	@JoinColumn(name = "CLIENTE_ID", insertable = false, updatable = false)
	private Cliente cliente;

	/**
	 * CascadeType.ALL also covers remove, so deleting this entity deletes its card row too.
	 */
	@OneToOne(cascade = { CascadeType.ALL })
	@JoinColumn(name = "TARJETAFIDELIDAD_ID")
	private TarjetaFidelidad tarjetaFidelidad;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public ClienteFidelidad() {
	}

	public Integer getClienteFidelidadId() {
		return clienteFidelidadId;
	}

	/**
	 * The column is written by Cliente's list of cards; this side only reads it.
	 */
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public TarjetaFidelidad getTarjetaFidelidad() {
		return tarjetaFidelidad;
	}

	public void setTarjetaFidelidad(TarjetaFidelidad tarjetaFidelidad) {
		this.tarjetaFidelidad = tarjetaFidelidad;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

}
