/*
 * Maps one row of the AUTOBUS table to a JPA entity, with plain getters and setters for its
 * columns and relations to diagrams, brand, service class, city, company, trips and documents.
 * Equality and hashing rest on the id alone, which AUTOBUS_SEQ fills on insert. For the audit
 * interface the class keeps an in-memory snapshot: clonar stores a copy and getCloneObject hands
 * it back, so clonar must run before the snapshot is read.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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
import javax.persistence.Transient;

/**
 * With allocationSize=1 the provider draws one AUTOBUS_SEQ value per new bus instead of caching a
 * block of ids.
 */
@Entity
@SequenceGenerator(name = "AUTOBUS_SEQ", allocationSize=1, sequenceName = "AUTOBUS_SEQ")
@Table(name = "AUTOBUS")
public class Autobus implements Serializable, Auditavel<Autobus> {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@Column(name = "AUTOBUS_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUTOBUS_SEQ")
	private Integer autobusId;
	@Column(name = "NUMAUTOBUS")
	private String numautobus;
	@Column(name = "CANTPARADOS")
	private Integer cantparados;
	@Column(name = "DESCMODELO")
	private String descmodelo;
	@Column(name = "ANO")
	private Integer ano;
	@Column(name = "INDBANO")
	private Boolean indbano;
	@Column(name = "INDVIDEO")
	private Boolean indvideo;
	@Column(name = "INDAIRE")
	private Boolean indaire;
	@Column(name = "NUMMATRICULA")
	private String nummatricula;
	@Column(name = "PATRON")
	private String patron;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Both diagram links point at DIAGRAMAAUTOBUS_ID of the diagram table, but each is stored in
	 * its own column, DIAGRAMAAUTOBUS_ID and DIAGRAMAAUTOBUS2_ID.
	 */
	@JoinColumn(name = "DIAGRAMAAUTOBUS_ID", referencedColumnName = "DIAGRAMAAUTOBUS_ID")
	@ManyToOne
	private DiagramaAutobus diagramaAutobus;
	@JoinColumn(name="DIAGRAMAAUTOBUS2_ID", referencedColumnName = "DIAGRAMAAUTOBUS_ID")
	@ManyToOne
	private DiagramaAutobus diagramaAutobusPiso;
	/**
	 * Inverse side of Corrida.autobus with no cascade, so saving or deleting a bus leaves its
	 * trips untouched, and the foreign key is written from the Corrida side.
	 */
	@OneToMany(mappedBy = "autobus")
	private List<Corrida> corridaList;
	@JoinColumn(name = "MARCAAUTOBUS_ID", referencedColumnName = "MARCAAUTOBUS_ID")
	@ManyToOne
	private MarcaAutobus marcaAutobus;
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;
	@JoinColumn(name="CIUDAD_ID", referencedColumnName = "CIUDAD_ID")
	@ManyToOne
	private Ciudad ciudad;
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	
	/**
	 * CascadeType.ALL passes persist, merge, remove, refresh and detach on to every listed
	 * document, but AUTOBUS_ID itself is written from AutobusDoc.autobus because this side is
	 * mappedBy.
	 */
	@OneToMany(mappedBy = "autobus", cascade = CascadeType.ALL)
	private List<AutobusDoc> autobusDocList;
	
	@Column(name="NUMVAGON")
	private String numvagon;
	
	/**
	 * Transient, so the snapshot is never stored in AUTOBUS; it stays null until clonar is called.
	 */
	@Transient
	@NaoAuditar
	private Autobus autobusClone;

	public Autobus() {
	}

	public Autobus(Integer autobusId) {
		this.autobusId = autobusId;
	}

	public Integer getAutobusId() {
		return autobusId;
	}

	public void setAutobusId(Integer autobusId) {
		this.autobusId = autobusId;
	}

	public String getNumautobus() {
		return numautobus;
	}

	public void setNumautobus(String numautobus) {
		this.numautobus = numautobus;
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

	public DiagramaAutobus getDiagramaAutobus() {
		return diagramaAutobus;
	}

	public void setDiagramaAutobus(DiagramaAutobus diagramaAutobus) {
		this.diagramaAutobus = diagramaAutobus;
	}

	public List<Corrida> getCorridaList() {
		return corridaList;
	}

	public void setCorridaList(List<Corrida> corridaList) {
		this.corridaList = corridaList;
	}

	public DiagramaAutobus getDiagramaAutobusPiso() {
		return diagramaAutobusPiso;
	}

	public void setDiagramaAutobusPiso(DiagramaAutobus diagramaAutobusPiso) {
		this.diagramaAutobusPiso = diagramaAutobusPiso;
	}

	public Integer getCantparados() {
		return cantparados;
	}

	public void setCantparados(Integer cantparados) {
		this.cantparados = cantparados;
	}

	public String getDescmodelo() {
		return descmodelo;
	}

	public void setDescmodelo(String descmodelo) {
		this.descmodelo = descmodelo;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Boolean getIndbano() {
		return indbano;
	}

	public void setIndbano(Boolean indbano) {
		this.indbano = indbano;
	}

	public Boolean getIndvideo() {
		return indvideo;
	}

	public void setIndvideo(Boolean indvideo) {
		this.indvideo = indvideo;
	}

	public Boolean getIndaire() {
		return indaire;
	}

	public void setIndaire(Boolean indaire) {
		this.indaire = indaire;
	}

	public String getNummatricula() {
		return nummatricula;
	}

	public void setNummatricula(String nummatricula) {
		this.nummatricula = nummatricula;
	}

	public String getPatron() {
		return patron;
	}

	public void setPatron(String patron) {
		this.patron = patron;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A bus with no id hashes to 0; once the sequence assigns id 12 the hash becomes
		// Integer.hashCode(12), which is 12.
		hash += (getAutobusId() != null ? getAutobusId().hashCode() : 0);
		return hash;
	}

	public MarcaAutobus getMarcaAutobus() {
		return marcaAutobus;
	}

	public void setMarcaAutobus(MarcaAutobus marcaAutobus) {
		this.marcaAutobus = marcaAutobus;
	}

	public List<AutobusDoc> getAutobusDocList() {
		return autobusDocList;
	}

	public void setAutobusDocList(List<AutobusDoc> autobusDocList) {
		this.autobusDocList = autobusDocList;
	}
	
	/**
	 * Appends straight to the mapped list, so the list must already be set, by JPA loading or
	 * setAutobusDocList, or this throws NullPointerException; it does not set doc.autobus, the
	 * side that carries the foreign key.
	 */
	public void addDoc(AutobusDoc doc) {
		this.autobusDocList.add(doc);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * List.remove relies on AutobusDoc.equals, which compares ids: with docs [id null, id 5],
	 * removing any doc whose id is null takes out the first entry. Dropping a doc from the list
	 * does not delete its row, as no orphan removal is declared.
	 */
	public void removeDoc(AutobusDoc doc) {
		this.autobusDocList.remove(doc);
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Autobus)) {
			return false;
		}
		Autobus other = (Autobus) object;
		// False when this id is null and the other set, or this id is set and differs: ids 7 and 7
		// match, null and 3 do not, 3 and null do not, two nulls match.
		if ((this.getAutobusId() == null && other.getAutobusId() != null)
				|| (this.getAutobusId() != null && !this.getAutobusId()
						.equals(other.getAutobusId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return this.getNumautobus();
	}

	public String getNumvagon() {
		return numvagon;
	}

	public void setNumvagon(String numvagon) {
		this.numvagon = numvagon;
	}

	public void clonar() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the snapshot shares the lists and related
		// entities with this bus and later edits inside them show in both; its checked exception
		// passes to the caller.
		autobusClone = (Autobus)this.clone();
		
	}

	@Override
	public Autobus getCloneObject() throws CloneNotSupportedException {
		// Returns whatever clonar last stored, or null if clonar has not run on this instance.
		return autobusClone;
	}

	public String getTextoInclusaoExclusao() {
		// For id 12 this gives "AutobusID [12]"; before insert it gives "AutobusID [null]".
		return String.format("AutobusID [%s]", this.getAutobusId());
	}
	
	
	
}
