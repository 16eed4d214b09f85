/*
 * Maps a REDONDEO row, which holds an initial value, a final value, a redondeo value and an active
 * flag, to a JPA entity with field access. Each row belongs to one RedondeoCtrl through
 * REDONDEOCTRL_ID. Unlike the id-based entities, equality and hashing compare values: the three
 * amounts, the flag and the owning control. The id, timestamp and user are left out, so two rows
 * with different ids can be equal.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name="REDONDEO_SEQ",sequenceName="REDONDEO_SEQ",allocationSize = 1)
@Table(name="REDONDEO")
public class Redondeo implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Drawn from REDONDEO_SEQ, one value per insert because allocationSize is 1.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "REDONDEO_SEQ")
	@Basic(optional = false)
	@Column(name = "REDONDEO_ID")
	private Integer redondeoId;
	
	@Column(name = "VALORINICIAL")
	private BigDecimal valorinicial;
	
	@Column(name = "VALORFINAL")
	private BigDecimal valorfinal;
	
	@Column(name = "VALORREDONDEO")
	private BigDecimal valorredondeo;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@JoinColumn(name = "REDONDEOCTRL_ID", referencedColumnName = "REDONDEOCTRL_ID")
	@ManyToOne
	private RedondeoCtrl redondeoCtrl;

	public Redondeo()
	{
	}

	public Redondeo(Integer redondeoId)
	{
		this.redondeoId = redondeoId;
	}

	public Integer getRedondeoId() 
	{
		return redondeoId;
	}

	public void setRedondeoId(Integer redondeoId)
	{
		this.redondeoId = redondeoId;
	}

	public BigDecimal getValorinicial() 
	{
		return valorinicial;
	}

	public void setValorinicial(BigDecimal valorinicial) 
	{
		this.valorinicial = valorinicial;
	}

	public BigDecimal getValorfinal() 
	{
		return valorfinal;
	}

	public void setValorfinal(BigDecimal valorfinal) 
	{
		this.valorfinal = valorfinal;
	}

	public BigDecimal getValorredondeo()
	{
		return valorredondeo;
	}

	public void setValorredondeo(BigDecimal valorredondeo)
	{
		this.valorredondeo = valorredondeo;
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

	public RedondeoCtrl getRedondeoCtrl() 
	{
		return redondeoCtrl;
	}

	public void setRedondeoCtrl(RedondeoCtrl redondeoCtrl)
	{
		this.redondeoCtrl = redondeoCtrl;
	}

	/**
	 * Requires exactly the same runtime class, so an instance of a subclass never equals a plain
	 * Redondeo.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final Redondeo other = (Redondeo) obj;
		// This pattern is repeated for each field. Equal references, including both null, pass;
		// otherwise a null on this side or a failed equals means not equal. BigDecimal.equals also
		// compares scale, so 1.0 and 1.00 differ here.
		if ((this.valorinicial != other.valorinicial) && (this.valorinicial == null || !this.valorinicial.equals(other.valorinicial))) 
		{
			return false;
		}
		if ((this.valorfinal != other.valorfinal) && (this.valorfinal == null || !this.valorfinal.equals(other.valorfinal)))
		{
			return false;
		}
		if ((this.valorredondeo != other.valorredondeo) && (this.valorredondeo == null || !this.valorredondeo.equals(other.valorredondeo)))
		{
			return false;
		}
		if ((this.activo != other.activo) && (this.activo == null || !this.activo.equals(other.activo)))
		{
			return false;
		}
		// The owning controls are compared with RedondeoCtrl.equals, which looks only at their
		// ids.
		if ((this.redondeoCtrl != other.redondeoCtrl) && (this.redondeoCtrl == null || !this.redondeoCtrl.equals(other.redondeoCtrl))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes the same five fields that equals compares, with seed 7 and multiplier 41. Example:
		// all five null gives 7·41⁵ = 810993407. Changing any of these fields while the object
		// sits in a hash-based collection changes its bucket.
		int hash = 7;
		hash = 41 * hash + (this.valorinicial != null ? this.valorinicial.hashCode() : 0);
		hash = 41 * hash + (this.valorfinal != null ? this.valorfinal.hashCode() : 0);
		hash = 41 * hash + (this.valorredondeo != null ? this.valorredondeo.hashCode() : 0);
		hash = 41 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 41 * hash + (this.redondeoCtrl != null ? this.redondeoCtrl.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString()
	{
		return "com.lanbemex.ventaboletos.entidad.Redondeo[redondeoId=" + redondeoId + "]";
	}
}
