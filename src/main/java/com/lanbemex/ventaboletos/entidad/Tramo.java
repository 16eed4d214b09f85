/*
 * Maps a row of the TRAMO table that links an origin and a destination Parada through a Via, and
 * holds its kilometre figures and several child lists. Ids come from TRAMO_SEQ. The getters for
 * the RutaSecuencia, RutaCombinacion, TramoServicio, TramoTiempo and OrgaoTramo lists return only
 * the items whose activo is true, while getTramoKms returns its list as stored. The kilometre
 * getters read null as zero, and getKmRealSemKmEntradaSaida subtracts both entry and exit
 * distances from the real distance.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.BooleanUtils;
import org.hibernate.LazyInitializationException;

@Entity
@SequenceGenerator(name = "TRAMO_SEQ", sequenceName = "TRAMO_SEQ", allocationSize = 1)
@Table(name = "TRAMO")
public class Tramo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled from TRAMO_SEQ on persist; with allocationSize 1, each new row takes exactly one
	 * sequence value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAMO_SEQ")
	@Column(name = "TRAMO_ID")
	private Integer tramoId;
	@Column(name = "DESCTRAMO")
	private String desctramo;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "VIA_ID", referencedColumnName = "VIA_ID")
	@ManyToOne
	private Via via;
	/**
	 * Origin and destination both point at PARADA_ID, through the ORIGEN_ID and DESTINO_ID
	 * columns.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;
	/**
	 * The tramo field of RutaSecuencia owns this relation, so adding to or removing from this list
	 * alone changes no foreign key, and nothing cascades.
	 */
	@OneToMany(mappedBy = "tramo")
	private List<RutaSecuencia> rutaSecuenciaList;
	@OneToMany(mappedBy = "tramo")
	private List<RutaCombinacion> rutaCombinacionList;
	/**
	 * One-directional from this side: the TRAMO_ID of each child row is set from here, and
	 * CascadeType.ALL carries persist, merge and remove down to every TramoTiempo in the list.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	private List<TramoTiempo> lsTramoTiempo;
	/**
	 * TramoServicio also maps TRAMO_ID through its own tramo field, so this list and that field
	 * describe the same column.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	private List<TramoServicio> tramoServicioList;
	@Column(name = "CANTKMPAGOCONDUCTOR")
	private BigDecimal kmPagoConductor; // Cant km a salida que debe considerar para atribuir al chofer.
	@Column(name = "CANTKMREAL")
	private BigDecimal kmReal;
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	private List<TramoKm> tramoKms;
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	private List<OrgaoTramo> lsOrgaoTramo;
	/**
	 * Both constructors start this at zero, while kmEntradaSaidaDestino stays null until it is
	 * set.
	 */
	@Column(name = "CANTKMENTRADASAIDA")
	private BigDecimal kmEntradaSaida;
	@Column(name = "CANTKMENTRADASAIDADESTINO")
	private BigDecimal kmEntradaSaidaDestino;
	@Column(name = "INDKMENTRADASAIDAORIGEM")
	private Boolean indKMEntradaSaidaOrigem;

	public Tramo() {
		this.kmEntradaSaida = BigDecimal.ZERO;
	}

	public Tramo(Integer tramoId) {
		this.tramoId = tramoId;
		this.kmEntradaSaida = BigDecimal.ZERO;
	}

	public Integer getTramoId() {
		return tramoId;
	}

	public void setTramoId(Integer tramoId) {
		this.tramoId = tramoId;
	}

	public String getDesctramo() {
		return desctramo;
	}

	public void setDesctramo(String desctramo) {
		this.desctramo = desctramo;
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

	public Via getVia() {
		return via;
	}

	public void setVia(Via via) {
		this.via = via;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	/**
	 * A null stored value comes back as zero, and the field itself is left null.
	 */
	public BigDecimal getKmEntradaSaidaDestino() {
		if (kmEntradaSaidaDestino == null) {
			return BigDecimal.ZERO;
		} else {
			return kmEntradaSaidaDestino;
		}
	}

	public void setKmEntradaSaidaDestino(BigDecimal kmEntradaSaidaDestino) {
		this.kmEntradaSaidaDestino = kmEntradaSaidaDestino;
	}

	/**
	 * Keeps only the elements whose activo is true and then replaces the field with that filtered
	 * ArrayList, so later calls start from it. A null field yields a new empty list and stays
	 * null. A null activo on any element throws NullPointerException when it is unboxed in the if.
	 */
	public List<RutaSecuencia> getRutaSecuenciaList() {
		// Solamente los elementos activos.
		List<RutaSecuencia> lsRutaSecuencia = new ArrayList<RutaSecuencia>();

		if (this.rutaSecuenciaList != null) {
			for (RutaSecuencia rSecuencia : this.rutaSecuenciaList) {
				if (rSecuencia.getActivo()) {
					lsRutaSecuencia.add(rSecuencia);
				}
			}
			rutaSecuenciaList = lsRutaSecuencia;
		}

		return lsRutaSecuencia;
	}

	public void setRutaSecuenciaList(List<RutaSecuencia> rutaSecuenciaList) {
		this.rutaSecuenciaList = rutaSecuenciaList;
	}

	/**
	 * This method does no null check, so a null field throws NullPointerException in the loop. As
	 * in getRutaSecuenciaList, the field is replaced by the filtered list.
	 */
	public List<RutaCombinacion> getRutaCombinacionList() {
		// Solamente los elementos activos.
		List<RutaCombinacion> lsRutaCombinacion = new ArrayList<RutaCombinacion>();
		for (RutaCombinacion rCombinacion : rutaCombinacionList) {
			if (rCombinacion.getActivo()) {
				lsRutaCombinacion.add(rCombinacion);
			}
		}
		this.rutaCombinacionList = lsRutaCombinacion;
		return lsRutaCombinacion;
	}

	public void setRutaCombinacionList(List<RutaCombinacion> rutaCombinacionList) {
		this.rutaCombinacionList = rutaCombinacionList;
	}

	/**
	 * Reading the lazy collection outside an open session can throw LazyInitializationException,
	 * which is declared here. A null list throws; the mapped collection itself is left as it is.
	 */
	public List<TramoServicio> getTramoServicioList() throws LazyInitializationException {
		// Solamente los elementos activos.
		List<TramoServicio> lsTramoServicio = new ArrayList<>();
		// A null activo on any element throws when it is unboxed.
		for (TramoServicio tramoServicio : tramoServicioList) {
			if (tramoServicio.getActivo()) {
				lsTramoServicio.add(tramoServicio);
			}
		}

		return lsTramoServicio;
	}

	public void setTramoServicioList(List<TramoServicio> tramoServicioList) {
		this.tramoServicioList = tramoServicioList;
	}

	/**
	 * Returns only the active TramoTiempo items, leaving the mapped collection as it is. A null
	 * list throws.
	 */
	public List<TramoTiempo> getLsTramoTiempo() {
		//Solo activos
		List<TramoTiempo> lsTmp = new ArrayList<>();
		for (TramoTiempo tramoAtributo : lsTramoTiempo) {
			if (tramoAtributo.getActivo()) {
				lsTmp.add(tramoAtributo);
			}
		}
		return lsTmp;
	}

	public void setLsTramoTiempo(List<TramoTiempo> lsTramoTiempo) {
		this.lsTramoTiempo = lsTramoTiempo;
	}

	/**
	 * Hashes only tramoId, which matches equals. Every instance with a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tramoId != null ? tramoId.hashCode() : 0);
		return hash;
	}

	public BigDecimal getKmPagoConductor() {
		return kmPagoConductor;
	}

	public void setKmPagoConductor(BigDecimal kmPagoConductor) {
		this.kmPagoConductor = kmPagoConductor;
	}

	public BigDecimal getKmReal() {
		return kmReal;
	}

	/**
	 * Real distance minus the entry distance minus the destination exit distance, with a null for
	 * either treated as zero. For example, kmReal 120, kmEntradaSaida 5 and kmEntradaSaidaDestino
	 * 3 give 112. A null kmReal throws NullPointerException.
	 */
	public BigDecimal getKmRealSemKmEntradaSaida() {
		return kmReal.subtract(kmEntradaSaida != null ? kmEntradaSaida : BigDecimal.ZERO)
				.subtract(kmEntradaSaidaDestino != null ? kmEntradaSaidaDestino : BigDecimal.ZERO);
	}

	public void setKmReal(BigDecimal kmReal) {
		this.kmReal = kmReal;
	}

	/**
	 * Reads null as zero, matching getKmEntradaSaidaDestino.
	 */
	public BigDecimal getKmEntradaSaida() {
		if (kmEntradaSaida == null)
			return BigDecimal.ZERO;
		else
			return kmEntradaSaida;
	}

	public void setKmEntradaSaida(BigDecimal kmEntradaSaida) {
		this.kmEntradaSaida = kmEntradaSaida;
	}

	/**
	 * Returns only the active OrgaoTramo items, leaving the mapped collection as it is. A null list
	 * throws.
	 */
	public List<OrgaoTramo> getLsOrgaoTramo() {
		// Retornar solo los que estan activos.
		List<OrgaoTramo> tmp = new ArrayList<>();
		for (OrgaoTramo orgaoTramo : lsOrgaoTramo) {
			if (orgaoTramo.getActivo()) {
				tmp.add(orgaoTramo);
			}
		}

		return tmp;
	}

	public void setLsOrgaoTramo(List<OrgaoTramo> lsOrgaoTramo) {
		this.lsOrgaoTramo = lsOrgaoTramo;
	}

	/**
	 * Any two instances with null ids compare equal. Ids 5 and 5 are equal, and ids 5 and 6 are
	 * not. Because the test is instanceof, a subclass instance can equal a Tramo.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Tramo)) {
			return false;
		}
		Tramo other = (Tramo) object;
		if ((this.tramoId == null && other.tramoId != null)
				|| (this.tramoId != null && !this.tramoId.equals(other.tramoId))) {
			return false;
		}
		return true;
	}

	/**
	 * Returned unfiltered, inactive TramoKm rows included, and may be null.
	 */
	public List<TramoKm> getTramoKms() {
		return tramoKms;
	}

	public void setTramoKms(List<TramoKm> tramoKms) {
		this.tramoKms = tramoKms;
	}

	/**
	 * BooleanUtils.toBoolean turns null into false, so this never returns null.
	 */
	public Boolean getIndKMEntradaSaidaOrigem() {
		return BooleanUtils.toBoolean(indKMEntradaSaidaOrigem);
	}

	public void setIndKMEntradaSaidaOrigem(Boolean indKMEntradaSaidaOrigem) {
		this.indKMEntradaSaidaOrigem = indKMEntradaSaidaOrigem;
	}

	/**
	 * Throws NullPointerException if desctramo or via is null. A desctramo of "A-B" and a via
	 * whose getNombvia gives "X" produce "A-B - X".
	 */
	@Override
	public String toString() {
		return getDesctramo().concat(" - ").concat(getVia().getNombvia());
	}

	/**
	 * Prints every child collection, so each one must be readable at call time.
	 * TramoServicio.toStringComplete embeds this text, and the elements of tramoServicioList print
	 * with their short toString, so the two methods do not call each other in a loop.
	 */
	public String toStringComplete() {
		return "Tramo [tramoId=" + tramoId + ", desctramo=" + desctramo + ", activo=" + activo + ", fecmodif=" + fecmodif
				+ ", usuarioId=" + usuarioId + ", via=" + via + ", origem=" + origem + ", destino=" + destino
				+ ", rutaSecuenciaList=" + rutaSecuenciaList + ", rutaCombinacionList=" + rutaCombinacionList
				+ ", lsTramoTiempo=" + lsTramoTiempo + ", tramoServicioList=" + tramoServicioList + ", kmPagoConductor="
				+ kmPagoConductor + ", kmReal=" + kmReal + ", tramoKms=" + tramoKms + ", lsOrgaoTramo=" + lsOrgaoTramo
				+ ", kmEntradaSaida=" + kmEntradaSaida + ", kmEntradaSaidaDestino=" + kmEntradaSaidaDestino
				+ ", indKMEntradaSaidaOrigem=" + indKMEntradaSaidaOrigem + "]";
	}
}
