/*
 * Maps one row of the CORTESIA table to an entity. Its fields mirror the table's columns, and its
 * references point to the Empleado, TipoCortesia, Marca, ClaseServicio, Parada and MotivoViaje
 * rows named by its foreign keys. It also owns a list of CortesiaBeneficiario rows that is loaded
 * and saved with it. Reading that list through its getter keeps only active entries and stores the
 * trimmed list back into the entity. Equality, hash and text form depend on the generated id
 * alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@SequenceGenerator(name = "CORTESIA_SEQ", sequenceName = "CORTESIA_SEQ", allocationSize = 1)
@Table(name = "CORTESIA")
public class Cortesia implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CORTESIA_SEQ")
	@Column(name = "CORTESIA_ID")
	private Integer cortesiaId;

	@Column(name = "DESCCORREO")
	private String descCorreo;

	@Column(name = "INDTIPOVIAJE")
	private String indtipoviaje;

	@Column(name = "FECINICIOVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecinicio;

	@Column(name = "FECFINVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinal;

	@Column(name = "NDSTATUS")
	private String ndstatus;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Joined through EMPLEADO_ID alone; with no referencedColumnName the join goes to the primary
	 * key of Empleado.
	 */
	@JoinColumn(name = "EMPLEADO_ID")
	@OneToOne
	private Empleado empleado;

	@JoinColumn(name = "TIPOCORTESIA_ID", referencedColumnName = "TIPOCORTESIA_ID")
	@ManyToOne
	private TipoCortesia tipoCortesia;

	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;

	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;

	/**
	 * Both origem and destino point to PARADA_ID in the same table and are told apart only by the
	 * ORIGEN_ID and DESTINO_ID columns.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;

	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;

	@JoinColumn(name = "MOTIVOVIAJE_ID", referencedColumnName = "MOTIVOVIAJE_ID")
	@ManyToOne
	private MotivoViaje motivoViaje;

	/**
	 * This is the mappedBy side, so CORTESIA_ID is written from each beneficiary's cortesia field,
	 * not from this list. An entry added here without setCortesia on it is saved with that column
	 * unset. CascadeType.ALL passes persist, merge and remove on to every entry, and
	 * LazyCollectionOption.FALSE loads the list together with the entity.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "cortesia")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<CortesiaBeneficiario> cortesiaBeneficiarioList;

	public MotivoViaje getMotivoViaje() {
		return motivoViaje;
	}
	public void setMotivoViaje(MotivoViaje motivoViaje) {
		this.motivoViaje = motivoViaje;
	}
	/**
	 * Builds a new list of the entries whose activo is Boolean.TRUE, drops false and null ones,
	 * and then replaces the field with that list. For entries with activo true, false and null it
	 * returns one element, and the other two are no longer held by this entity. A null field
	 * yields, and becomes, an empty list.
	 */
	public List<CortesiaBeneficiario> getCortesiaBeneficiarioList() {
		List<CortesiaBeneficiario> cb = new ArrayList<CortesiaBeneficiario>();
		if (cortesiaBeneficiarioList != null) {
			for (CortesiaBeneficiario ctb : cortesiaBeneficiarioList) {
				if (ctb.getActivo() == Boolean.TRUE) {
					cb.add(ctb);
				}
			}
		}
		cortesiaBeneficiarioList = cb;
		return cb;
	}

	public void setCortesiaBeneficiarioList(List<CortesiaBeneficiario> cortesiaBeneficiarioList) {
		this.cortesiaBeneficiarioList = cortesiaBeneficiarioList;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}
	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}
	public Integer getCortesiaId() {
		return cortesiaId;
	}
	public void setCortesiaId(Integer cortesiaId) {
		this.cortesiaId = cortesiaId;
	}
	public String getDescCorreo() {
		return descCorreo;
	}
	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}
	public Parada getDestino() {
		return destino;
	}
	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	public Empleado getEmpleado() {
		return empleado;
	}
	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
	}
	public Date getFecfinal() {
		return fecfinal;
	}
	public void setFecfinal(Date fecfinal) {
		this.fecfinal = fecfinal;
	}
	public Date getFecinicio() {
		return fecinicio;
	}
	public void setFecinicio(Date fecinicio) {
		this.fecinicio = fecinicio;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public String getIndtipoviaje() {
		return indtipoviaje;
	}
	public void setIndtipoviaje(String indtipoviaje) {
		this.indtipoviaje = indtipoviaje;
	}
	public Marca getMarca() {
		return marca;
	}
	public void setMarca(Marca marca) {
		this.marca = marca;
	}
	public String getNdstatus() {
		return ndstatus;
	}
	public void setNdstatus(String ndstatus) {
		this.ndstatus = ndstatus;
	}
	public Parada getOrigem() {
		return origem;
	}
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}
	public TipoCortesia getTipoCortesia() {
		return tipoCortesia;
	}
	public void setTipoCortesia(TipoCortesia tipoCortesia) {
		this.tipoCortesia = tipoCortesia;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	@Override
	public int hashCode() {
		// Hashes on the id only, so an entity with no id yet hashes to 0 and its hash changes once
		// the sequence assigns one.
		int hash = 0;
		hash += (cortesiaId != null ? cortesiaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Cortesia)) {
			return false;
		}
		Cortesia other = (Cortesia) object;
		// Fails only when the ids differ, so two instances that both lack an id count as equal; no
		// other field is compared.
		if ((this.cortesiaId == null && other.cortesiaId != null) || (this.cortesiaId != null && !this.cortesiaId.equals(other.cortesiaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.Cortesia[cortesiaId=" + cortesiaId + "]";
	}

}
