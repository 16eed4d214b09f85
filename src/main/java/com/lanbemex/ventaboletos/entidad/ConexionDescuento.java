/*
 * Maps CONEXION_DESCUENTO rows, each holding a descuento value and a DESCUENTO_TASAEMBARQUE value
 * for one Conexion, service class, sequence position and group. Ids come from
 * CONEXION_DESCUENTO_SEQ. Unlike the other entities here, it does not implement Serializable. It
 * identifies itself by service class rather than by id, which governs how it behaves in sets and
 * maps.
 */
package com.lanbemex.ventaboletos.entidad;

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

@Entity
@SequenceGenerator(name = "CONEXION_DESCUENTO_SEQ", sequenceName = "CONEXION_DESCUENTO_SEQ", allocationSize = 1)
@Table(name = "CONEXION_DESCUENTO")
public class ConexionDescuento {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_DESCUENTO_SEQ")
	@Column(name = "CONEXIONDESCUENTO_ID")
	private Long idConexionDescuento;

	@Column
	private Boolean activo;

	/**
	 * Many discount rows can share one Conexion, and the CONEXION_ID join column holds its key.
	 */
	@ManyToOne
    @JoinColumn(name = "CONEXION_ID")
	private Conexion conexion;

	/**
	 * targetEntity repeats the field type. The foreign key is stored in CLASSESERVICIO_ID, and
	 * this referenced object is what equals and hashCode depend on.
	 */
	@ManyToOne(targetEntity = ClaseServicio.class)
	@JoinColumn(name = "CLASSESERVICIO_ID")
	private ClaseServicio claseServicio;

	/**
	 * Short limits the value to the 16-bit range, -32768 to 32767.
	 */
	@Column
	private Short secuencia;

	@Column
	private Integer grupo;

	@Column
	private BigDecimal descuento;

	@Column(name = "DESCUENTO_TASAEMBARQUE")
	private BigDecimal descuentoTasaEmbarque;

	@Column
	private Date fecModif;

	public Long getIdConexionDescuento() {
		return idConexionDescuento;
	}

	public void setIdConexionDescuento(Long idConexionDescuento) {
		this.idConexionDescuento = idConexionDescuento;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Conexion getConexion() {
		return conexion;
	}

	public void setConexion(Conexion conexion) {
		this.conexion = conexion;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Short getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Short secuencia) {
		this.secuencia = secuencia;
	}

	public Integer getGrupo() {
		return grupo;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}

	public BigDecimal getDescuento() {
		return descuento;
	}

	public void setDescuento(BigDecimal descuento) {
		this.descuento = descuento;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	/**
	 * Equality is decided by claseServicio alone, so rows for different conexion or grupo with the
	 * same service class count as equal. Two rows with null service classes are equal as well.
	 * hashCode is likewise derived from claseServicio alone, so equal objects hash the same.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ConexionDescuento))
			return false;
		ConexionDescuento other = (ConexionDescuento) obj;

		if ((this.getClaseServicio() == null) && (other.getClaseServicio() == null))
			return true;

		// Reached with at least one side non-null. If this side is null, the result is false;
		// otherwise the comparison defers to ClaseServicio.equals.
		if (this.getClaseServicio() == null)
			return false;

		// Because only the service class decides, adding to a HashSet discounts for sequence 1 and
		// sequence 2 of the same class keeps just the first one added.
		return this.getClaseServicio().equals(other.getClaseServicio());
	}

	@Override
	public int hashCode() {
		return (this.getClaseServicio() == null) ? 0 : this.getClaseServicio().hashCode();
	}

	public BigDecimal getDescuentoTasaEmbarque() {
		return descuentoTasaEmbarque;
	}

	public void setDescuentoTasaEmbarque(BigDecimal descuentoTasaEmbarque) {
		this.descuentoTasaEmbarque = descuentoTasaEmbarque;
	}

}
