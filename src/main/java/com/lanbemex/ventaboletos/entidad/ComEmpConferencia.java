/*
 * A JPA entity for COM_EMP_CONFERENCIA, holding one configuration per Empresa. It has Boolean
 * indicators for manual, sold, cancelled and returned tickets, for sold, cancelled and returned
 * gap entries, for financial events and for ocd. It also holds an integer debit/credit type, a
 * primitive active flag, a user id and a modification timestamp. The constructor sets eight of the
 * nine Boolean indicators to FALSE; indbilhetemanual starts null. equals and hashCode depend only
 * on comempconferenciaId, read through its getter.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
@SequenceGenerator(name = "COM_EMP_CONFERENCIA_SEQ", sequenceName = "COM_EMP_CONFERENCIA_SEQ", allocationSize = 1)
@Table(name="COM_EMP_CONFERENCIA")
public class ComEmpConferencia implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The id is a Long taken from COM_EMP_CONFERENCIA_SEQ one value per insert. It remains null
	 * until persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="COM_EMP_CONFERENCIA_SEQ")
	@Column(name="COMEMPCONFERENCIA_ID")
	private Long comempconferenciaId;
	
	@Column(name="INDBILHETEMANUAL")
	private Boolean indbilhetemanual;
	
	@Column(name="INDBILHETEVENDIDO")
	private Boolean indbilhetevendido;
	
	@Column(name="INDBILHETECANCELADO")
	private Boolean indbilhetecancelado;
	
	@Column(name="INDBILHETEDEVOLVIDO")
	private Boolean indbilhetedevolvido;
	
	@Column(name="INDGAPVENDIDO")
	private Boolean indgapvendido;
	
	@Column(name="INDGAPCANCELADO")
	private Boolean indgapcancelado;
	
	@Column(name="INDGAPDEVOLVIDO")
	private Boolean indgapdevolvido;
	
	@Column(name="INDEVENTOSFINANCEIROS")
	private Boolean indeventosfinanceiros;
	
	@Column(name="INDOCD")
	private Boolean indocd;
	
	/**
	 * With LAZY fetching, the provider may delay reading the Empresa row until the field is first
	 * used, instead of loading it together with this row.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="EMPRESA_ID")
	private Empresa empresa;
	
	/**
	 * The field is an Integer, so getTipoDebitoCredito returns null until a value is set or
	 * loaded. The setter takes a primitive int, so code cannot set it back to null through that
	 * method.
	 */
	@Column(name="INDTIPO_DEB_CRED")
	private Integer tipoDebitoCredito;
	
	/**
	 * A primitive boolean starts as false, so a new instance is inactive until setActivo(true) is
	 * called.
	 */
	@Column(name="ACTIVO")
	private boolean activo;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="FECMODIF")
	private Date fecmodif;
	
	/**
	 * Only new instances keep these defaults, because when a row is loaded its column values
	 * replace them. A new row saved without setting the manual-ticket flag stores null for it,
	 * since the constructor leaves it unset.
	 */
	public ComEmpConferencia() {
		setIndbilhetecancelado(Boolean.FALSE);
		setIndbilhetevendido(Boolean.FALSE);
		setIndbilhetedevolvido(Boolean.FALSE);
		setIndgapcancelado(Boolean.FALSE);
		setIndgapdevolvido(Boolean.FALSE);
		setIndgapvendido(Boolean.FALSE);
		setIndeventosfinanceiros(Boolean.FALSE);
		setIndocd(Boolean.FALSE);
	}
	
	public Long getComempconferenciaId() {
		return comempconferenciaId;
	}

	public void setComempconferenciaId(Long comempconferenciaId) {
		this.comempconferenciaId = comempconferenciaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * Long hashes small values to themselves, so id 10 gives 31 * 1 + 10 = 41, and a null id gives
	 * 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getComempconferenciaId() == null) ? 0 : getComempconferenciaId().hashCode());
		return result;
	}

	/**
	 * The check uses instanceof, so a subclass instance with the same id counts as equal. Two
	 * instances that both lack an id are also equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ComEmpConferencia))
			return false;
		ComEmpConferencia other = (ComEmpConferencia) obj;
		if (getComempconferenciaId() == null) {
			if (other.getComempconferenciaId() != null)
				return false;
		} else if (!getComempconferenciaId().equals(other.getComempconferenciaId()))
			return false;
		return true;
	}

	public Boolean getIndbilhetemanual() {
		return indbilhetemanual;
	}

	public void setIndbilhetemanual(Boolean indbilhetemanual) {
		this.indbilhetemanual = indbilhetemanual;
	}

	public Boolean getIndbilhetevendido() {
		return indbilhetevendido;
	}

	public void setIndbilhetevendido(Boolean indbilhetevendido) {
		this.indbilhetevendido = indbilhetevendido;
	}

	public Boolean getIndbilhetecancelado() {
		return indbilhetecancelado;
	}

	public void setIndbilhetecancelado(Boolean indbilhetecancelado) {
		this.indbilhetecancelado = indbilhetecancelado;
	}

	public Boolean getIndbilhetedevolvido() {
		return indbilhetedevolvido;
	}

	public void setIndbilhetedevolvido(Boolean indbilhetedevolvido) {
		this.indbilhetedevolvido = indbilhetedevolvido;
	}

	public Boolean getIndgapvendido() {
		return indgapvendido;
	}

	public void setIndgapvendido(Boolean indgapvendido) {
		this.indgapvendido = indgapvendido;
	}

	public Boolean getIndgapcancelado() {
		return indgapcancelado;
	}

	public void setIndgapcancelado(Boolean indgapcancelado) {
		this.indgapcancelado = indgapcancelado;
	}

	public Boolean getIndgapdevolvido() {
		return indgapdevolvido;
	}

	public void setIndgapdevolvido(Boolean indgapdevolvido) {
		this.indgapdevolvido = indgapdevolvido;
	}

	public Boolean getIndeventosfinanceiros() {
		return indeventosfinanceiros;
	}

	public void setIndeventosfinanceiros(Boolean indeventosfinanceiros) {
		this.indeventosfinanceiros = indeventosfinanceiros;
	}

	public Boolean getIndocd() {
		return indocd;
	}

	public void setIndocd(Boolean indocd) {
		this.indocd = indocd;
	}

	public Integer getTipoDebitoCredito() {
		return tipoDebitoCredito;
	}
	
	/**
	 * The int argument is autoboxed into the Integer field, so any int value is accepted as is,
	 * without a range check.
	 */
	public void setTipoDebitoCredito(int tipoDebitoCredito) {
		this.tipoDebitoCredito = tipoDebitoCredito;
	}

}
