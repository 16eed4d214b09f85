/*
 * Maps one row of PACOTE_DESCONTO_BILHETE to a JPA entity that ties a Pacote and a ClaseServicio
 * to a BigDecimal percdesconto, along with an activo flag, a user id and a fecmodif timestamp. The
 * persistence provider fills the id from a database sequence on insert. Every other field is set
 * through plain accessors with no checks, so nulls and out-of-range values go straight to the
 * database.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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

/**
 * The persistent class for the PACOTE_DESCONTO_BILHETE database table.
 * 
 */
@Entity
@Table(name="PACOTE_DESCONTO_BILHETE")
@SequenceGenerator(name = "PACOTE_DESCONTO_BILHETE_SEQ", sequenceName = "PACOTE_DESCONTO_BILHETE_SEQ", allocationSize = 1)
public class PacoteDescontoBilhete implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves the strategy to the persistence provider, and the generator attribute points it
	 * at the sequence declared on the class; with allocationSize 1, each new row draws exactly one
	 * sequence value.
	 */
	@Id
	@Column(name = "PACOTEDESCONTOBILHETE_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PACOTE_DESCONTO_BILHETE_SEQ")
	private Long pacotedescontobilheteId;

	@Column(name = "PERCDESCONTO")
	private BigDecimal percdesconto;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both the date and the time of day when the value is written.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	/**
	 * Both associations are stored as foreign-key columns on this table. The class has no equals
	 * or hashCode override, so two instances compare equal only when they are the same object.
	 */
	@ManyToOne
	@JoinColumn(name = "PACOTE_ID")
	private Pacote pacote;
	
	@ManyToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;

	public Long getPacotedescontobilheteId() {
		return this.pacotedescontobilheteId;
	}

	public void setPacotedescontobilheteId(Long pacotedescontobilheteId) {
		this.pacotedescontobilheteId = pacotedescontobilheteId;
	}

	public BigDecimal getPercdesconto() {
		return this.percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
	}

	public Integer getUsuarioId() {
		return this.usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getActivo() {
		return this.activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return this.fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Pacote getPacote() {
		return pacote;
	}

	public void setPacote(Pacote pacote) {
		this.pacote = pacote;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}
}
