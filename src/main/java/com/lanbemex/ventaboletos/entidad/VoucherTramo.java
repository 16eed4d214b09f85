/*
 * Maps one row of VOUCHER_TRAMO, linking a Voucher to an origin and a destination stop, together
 * with an active flag, a modification timestamp and a user key. Its id comes from the
 * VOUCHER_TRAMO_SEQ sequence, one value per insert. Equality prefers the id but otherwise compares
 * the two stops, and the hash is built from the stops alone, so both stay stable when an id is
 * assigned.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "VOUCHER_TRAMO_SEQ", sequenceName = "VOUCHER_TRAMO_SEQ", allocationSize = 1)
@Table(name = "VOUCHER_TRAMO")
public class VoucherTramo implements Serializable{

	private static final long serialVersionUID = -3684489881654368314L;

	/**
	 * There is no identity shortcut, so every comparison goes through the id or stop checks. The
	 * stop comparison runs whenever both ids are not set, including a saved leg compared with an
	 * unsaved one. Two saved legs with different ids are unequal even when their stops match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		final VoucherTramo other = (VoucherTramo) obj;
		if (this.getVoucherTramoId() != null && other.getVoucherTramoId() != null)
			return this.getVoucherTramoId().equals(other.getVoucherTramoId());
		else if (this.getOrigem() != null && this.getDestino() != null && other.getOrigem() != null && other.getDestino() != null) {
			return (this.getOrigem().equals(other.getOrigem())) && (this.getDestino().equals(other.getDestino()));
		}
		return false;
	}

	/**
	 * The stops feed the hash, as equals may match a saved leg with an unsaved one by its stops;
	 * the hash does not change when the id is assigned.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// Worked numbers: with stop hashes a and b the result is 59 * (59 * 7 + a) + b = 24367 +
		// 59a + b. With both stops null it is 24367. Calling setOrigem or setDestino changes the
		// hash, so a leg inside a hash-based collection should not have its stops changed.
		hash = 59 * hash + (this.getOrigem() != null ? this.getOrigem().hashCode() : 0);
		hash = 59 * hash + (this.getDestino() != null ? this.getDestino().hashCode() : 0);
		return hash;
	}
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "VOUCHER_TRAMO_SEQ")
	@Renderizado(posicao = 1)
	@Column(name = "VOUCHERTRAMO_ID")
	private Integer voucherTramoId;

	/**
	 * Many legs can point at one voucher through its VOUCHER_ID column. The reference is loaded
	 * eagerly under JPA defaults for many-to-one.
	 */
	@JoinColumn(name = "VOUCHER_ID", referencedColumnName = "VOUCHER_ID")
	@ManyToOne
	private Voucher voucher;
	
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;
	
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;
	
	/**
	 * This is a primitive boolean, so it defaults to false on a new instance.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getVoucherTramoId() {
		return voucherTramoId;
	}

	public Voucher getVoucher() {
		return voucher;
	}

	public Parada getOrigem() {
		return origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public boolean isActivo() {
		return activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setVoucherTramoId(Integer voucherTramoId) {
		this.voucherTramoId = voucherTramoId;
	}

	public void setVoucher(Voucher voucher) {
		this.voucher = voucher;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * Assigns the seven fields as given, with no checks. Leaving origem or destino null means
	 * equals can match this leg only by id.
	 */
	public VoucherTramo(Integer voucherTramoId, Voucher voucher, Parada origem, Parada destino, boolean activo, Date fecModif, Integer usuarioId) {
		super();
		this.voucherTramoId = voucherTramoId;
		this.voucher = voucher;
		this.origem = origem;
		this.destino = destino;
		this.activo = activo;
		this.fecModif = fecModif;
		this.usuarioId = usuarioId;
	}

	/**
	 * This is the no-argument constructor JPA uses when loading rows. Every field starts at null,
	 * except activo, which starts at false.
	 */
	public VoucherTramo() {
		super();
	}
	
}
