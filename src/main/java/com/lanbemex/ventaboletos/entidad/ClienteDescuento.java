/*
 * JPA entity for the CLIENTE_DESCUENTO table. It links a Cliente to two Parada rows and a Ruta
 * through foreign keys, and holds a monthly count limit, a set of IND* Boolean flags, the
 * INDFORMAVALIDACIONESTUDIANTE string, a date range and audit columns. The id comes from the
 * CLIENTE_DESCUENTO_SEQ sequence when the row is persisted. All other members are plain getter and
 * setter pairs with no checks, so a null or out-of-range value reaches the database as given.
 */
package com.lanbemex.ventaboletos.entidad;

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
@SequenceGenerator(name = "CLIENTE_DESCUENTO_SEQ", sequenceName = "CLIENTE_DESCUENTO_SEQ", allocationSize = 1)
@Table(name = "CLIENTE_DESCUENTO")
public class ClienteDescuento implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until the entity is persisted, when the provider fills it from the named generator;
	 * toString shows that null for a new instance.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLIENTE_DESCUENTO_SEQ")
	@Column(name = "CLIENTEDESCUENTO_ID")
	private Integer clienteDescuentoId;
	@JoinColumn(name = "CLIENTE_ID", referencedColumnName = "CLIENTE_ID")
	@ManyToOne
	private Cliente  cliente;
	/**
	 * This field and destino both reference PARADA_ID, so only their join columns ORIGEN_ID and
	 * DESTINO_ID tell them apart; swapping the annotations would swap the two stops in the table.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	/**
	 * A nullable wrapper, so an empty column reads back as null rather than 0, and comparing it
	 * against a count needs a null check first.
	 */
	@Column(name="CANTMAXMES")
	private Integer cantMaxMes;
	/**
	 * Each IND* flag is a wrapper Boolean with its own column; an empty column loads as null, and
	 * unboxing that null into a boolean throws NullPointerException.
	 */
	@Column(name="INDVENDER1PORCORRIDA")
	private Boolean INDVENDER1PORCORRIDA;
	@Column(name="INDLUNES")
	private Boolean INDLUNES;
	@Column(name="INDMARTES")
	private Boolean INDMARTES;
	@Column(name="INDMIERCOLES")
	private Boolean INDMIERCOLES;
	@Column(name="INDJUEVES")
	private Boolean INDJUEVES;
	@Column(name="INDVIERNES")
	private Boolean INDVIERNES;
	@Column(name="INDSABADO")
	private Boolean INDSABADO;
	@Column(name="INDDOMINGO")
	private Boolean INDDOMINGO;
	@Column(name="INDFORMAVALIDACIONESTUDIANTE")
	private String indFormaValidacionEstudiante;
	/**
	 * TemporalType.DATE keeps only the calendar date of fecIni and FecFin, so a time of day set
	 * here is lost on a round trip, while fecmodif below uses TIMESTAMP and keeps it.
	 */
	@Column(name="FECINI")
	@Temporal(TemporalType.DATE)	
	private Date fecIni;
	@Column(name="FECFIN")
	@Temporal(TemporalType.DATE)	
	private Date FecFin;
	@Column(name = "ACTIVO")
	private Integer activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	

	public Integer getClienteDescuentoId() {
		return clienteDescuentoId;
	}
	public void setClienteDescuentoId(Integer clienteDescuentoId) {
		this.clienteDescuentoId = clienteDescuentoId;
	}
	public Cliente getCliente() {
		return cliente;
	}
	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}
	public Parada getOrigem() {
		return origem;
	}
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}
	public Parada getDestino() {
		return destino;
	}
	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	public Ruta getRuta() {
		return ruta;
	}
	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}
	public Integer getCantMaxMes() {
		return cantMaxMes;
	}
	public void setCantMaxMes(Integer cantMaxMes) {
		this.cantMaxMes = cantMaxMes;
	}
	public Boolean getINDVENDER1PORCORRIDA() {
		return INDVENDER1PORCORRIDA;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * field name on the left already means the field and needs no this prefix.
	 */
	public void setINDVENDER1PORCORRIDA(Boolean iNDVENDER1PORCORRIDA) {
		INDVENDER1PORCORRIDA = iNDVENDER1PORCORRIDA;
	}
	public Boolean getINDLUNES() {
		return INDLUNES;
	}
	public void setINDLUNES(Boolean iNDLUNES) {
		INDLUNES = iNDLUNES;
	}
	public Boolean getINDMARTES() {
		return INDMARTES;
	}
	public void setINDMARTES(Boolean iNDMARTES) {
		INDMARTES = iNDMARTES;
	}
	public Boolean getINDMIERCOLES() {
		return INDMIERCOLES;
	}
	public void setINDMIERCOLES(Boolean iNDMIERCOLES) {
		INDMIERCOLES = iNDMIERCOLES;
	}
	public Boolean getINDJUEVES() {
		return INDJUEVES;
	}
	public void setINDJUEVES(Boolean iNDJUEVES) {
		INDJUEVES = iNDJUEVES;
	}
	public Boolean getINDVIERNES() {
		return INDVIERNES;
	}
	public void setINDVIERNES(Boolean iNDVIERNES) {
		INDVIERNES = iNDVIERNES;
	}

	public Boolean getINDSABADO() {
		return INDSABADO;
	}
	public void setINDSABADO(Boolean iNDSABADO) {
		INDSABADO = iNDSABADO;
	}
	public Boolean getINDDOMINGO() {
		return INDDOMINGO;
	}
	public void setINDDOMINGO(Boolean iNDDOMINGO) {
		INDDOMINGO = iNDDOMINGO;
	}
	
	public Date getFecIni() {
		return fecIni;
	}
	public void setFecIni(Date fecIni) {
		this.fecIni = fecIni;
	}
	public Date getFecFin() {
		return FecFin;
	}
	public void setFecFin(Date fecFin) {
		FecFin = fecFin;
	}
	public Integer getActivo() {
		return activo;
	}
	public void setActivo(Integer activo) {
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
	
	
	public String getIndFormaValidacionEstudiante() {
		return indFormaValidacionEstudiante;
	}
	public void setIndFormaValidacionEstudiante(String indFormaValidacionEstudiante) {
		this.indFormaValidacionEstudiante = indFormaValidacionEstudiante;
	}
	
	
	
	/**
	 * Reads only the id field and no association, so calling it never loads a related Cliente,
	 * Parada or Ruta.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ClienteDescuento[ clienteDescuentoId=" + clienteDescuentoId + " ]";
	}

}
