/*
 * A JPA entity maps a TARIFA row: a base price with its component amounts (boarding tax, toll,
 * other, insurance, TPP), an original price, a status, and one-to-one links to section, brand,
 * service class, currency, validity period, origin and destination stops, route and granting body.
 * Audit annotations mark which fields the audit library records under their display labels, and
 * @NaoAuditar excludes the rest. clonar stores a copy of the instance, which getCloneObject hands
 * to the audit side. The two child collections are filtered to active entries whenever they are
 * read.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;
import br.com.lanbemex.auditador.interfaces.AuditavelTelaAlternativa;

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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@SequenceGenerator(name = "TARIFA_SEQ", sequenceName = "TARIFA_SEQ", allocationSize = 1)
@Table(name = "TARIFA")
@AuditarClasse(nome = "TARIFA", tela = "Alteração de Preço")
public class Tarifa implements Serializable, Auditavel<Tarifa>, AuditavelTelaAlternativa {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until the entity is persisted, and the only input to equals, hashCode and toString.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "TARIFA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_SEQ")
	@AuditarID
	private Integer tarifaId;
	/**
	 * Audited fields appear in audit records under the label in nome rather than the field name.
	 */
	@Column(name = "PRECIO")
	@AuditarAtributo(nome="Tarifa")
	private BigDecimal precio;
	@Column(name = "IMPORTETAXAEMBARQUE")
	@AuditarAtributo(nome="Taxa de Embarque")
	private BigDecimal importetaxaembarque;
	@Column(name = "IMPORTEPEDAGIO")
	@AuditarAtributo(nome="Pedagio")
	private BigDecimal importepedagio;
	@Column(name = "IMPORTEOUTROS")
	@AuditarAtributo(nome="Outros")
	private BigDecimal importeoutros;
	@Column(name = "IMPORTESEGURO")
	@AuditarAtributo(nome="Seguro")
	private BigDecimal importeseguro;
	@Column(name = "IMPORTETPP")
	@AuditarAtributo(nome="Tarifa TPP")
	private BigDecimal importeTPP;
	@Column(name = "PRECIOORIGINAL")
	@AuditarAtributo(nome="Tarifa Original")
	private BigDecimal preciooriginal;
	@Column(name = "STATUSTARIFA")
	@AuditarAtributo(nome="Status Tarifa")
	private String statustarifa;
	/**
	 * Not audited, but read on each child entry by the collection getters to decide what is
	 * returned.
	 */
	@Column(name = "ACTIVO")
	@NaoAuditar
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@NaoAuditar
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	@NaoAuditar
	private Integer usuarioId;
	@OneToOne
	@JoinColumn(name = "TRAMO_ID")
	@NaoAuditar
	private Tramo tramo;
	@OneToOne
	@JoinColumn(name = "MARCA_ID")
	@NaoAuditar
	private Marca marca;
	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	@NaoAuditar
	private ClaseServicio claseServicio;
	@OneToOne
	@JoinColumn(name = "MONEDA_ID")
	@NaoAuditar
	private Moneda moneda;
	@OneToOne
	@JoinColumn(name = "VIGENCIATARIFA_ID")
	@NaoAuditar
	private VigenciaTarifa vigenciaTarifa;
	@Column(name = "PRECIOREDABIERTO")
	@AuditarAtributo(nome="Tarifa volta em aberto")
	private BigDecimal precioredabierto;
	
	/**
	 * The OneToMany with a JoinColumn puts the TARIFA_ID foreign key on the child table, and
	 * CascadeType.ALL carries persist, merge and remove from the tariff to these rows.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TARIFA_ID", referencedColumnName = "TARIFA_ID")
	@NaoAuditar
	private List<TarifaTipoptovta> lsTarifaTipoptovta;

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "TARIFA_ID", referencedColumnName = "TARIFA_ID")
	@NaoAuditar	
	private List<TarifaCategoria> lsTarifaCategoria;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	@NaoAuditar
	private Parada origen;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	@NaoAuditar
	private Parada destino;


	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	@NaoAuditar
	private Ruta ruta;
	
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	@NaoAuditar
	private OrgaoConcedente orgaoConcedente;

	/**
	 * Transient, so it is never written to the table; it holds the copy made by clonar and stays
	 * null until then.
	 */
	@Transient
	@NaoAuditar
	private Tarifa tarifaClone;

	/**
	 * Transient, so any value is lost when the entity is reloaded.
	 */
	@NaoAuditar
	@Transient
	private String telaAlternativa;

	/**
	 * Stored as plain text and not audited.
	 */
	@Column(name = "COMPOSICAO_DO_PEAJE")
	@NaoAuditar
	private String composicaoDoPeaje;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public Tarifa() {
	}

	/**
	 * @return the orgaoConcedente
	 */
	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	/**
	 * @return the importeTPP
	 */
	public BigDecimal getImporteTPP(){
		return importeTPP;
	}

	/**
	 * @param importeTPP
	 */
	public void setImporteTPP(BigDecimal importeTPP){
		this.importeTPP = importeTPP;
	}
	
	/**
	 * @param orgaoConcedente
	 *            the orgaoConcedente to set
	 */
	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	/**
	 * @return the ruta
	 */
	public Ruta getRuta() {
		return ruta;
	}

	/**
	 * @param ruta
	 *            the ruta to set
	 */
	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	/**
	 * Sets only the id, which is enough for equals and hashCode to match a fully loaded tariff
	 * with the same id.
	 */
	public Tarifa(Integer tarifaId) {
		this.tarifaId = tarifaId;
	}

	public Integer getTarifaId() {
		return tarifaId;
	}

	public void setTarifaId(Integer tarifaId) {
		this.tarifaId = tarifaId;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getPreciooriginal() {
		return preciooriginal;
	}

	public void setPreciooriginal(BigDecimal preciooriginal) {
		this.preciooriginal = preciooriginal;
	}

	public String getStatustarifa() {
		return statustarifa;
	}

	public void setStatustarifa(String statustarifa) {
		this.statustarifa = statustarifa;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	public VigenciaTarifa getVigenciaTarifa() {
		return vigenciaTarifa;
	}

	public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
		this.vigenciaTarifa = vigenciaTarifa;
	}

	public BigDecimal getPrecioredabierto() {
		return precioredabierto;
	}

	public void setPrecioredabierto(BigDecimal precioredabierto) {
		this.precioredabierto = precioredabierto;
	}


	/**
	 * Builds a new list of the entries whose getActivo() is true and also writes it back into the
	 * field, so inactive entries vanish from the entity itself. Example: entries flagged true,
	 * false, true yield and store a two-element ArrayList. A null field yields and stores an empty
	 * list.
	 */
	public List<TarifaCategoria> getLsTarifaCategoria() {
		List<TarifaCategoria> tmp = new ArrayList<TarifaCategoria>();
		if (lsTarifaCategoria != null) {
			for (TarifaCategoria ddab : lsTarifaCategoria) {
				if (ddab.getActivo()) {
					tmp.add(ddab);
				}
			}
		}
		lsTarifaCategoria = tmp;
		return tmp;
	}

	public void setLsTarifaCategoria(List<TarifaCategoria> lsTarifaCategoria) {
		this.lsTarifaCategoria = lsTarifaCategoria;
	}

	/**
	 * Same filtering as the category getter: a new list of active entries replaces the field and
	 * is returned, and a null field becomes an empty list.
	 */
	public List<TarifaTipoptovta> getLsTarifaTipoptovta() {
		List<TarifaTipoptovta> tmp = new ArrayList<TarifaTipoptovta>();
		if (lsTarifaTipoptovta != null) {
			for (TarifaTipoptovta ddab : lsTarifaTipoptovta) {
				if (ddab.getActivo()) {
					tmp.add(ddab);
				}
			}
		}
		lsTarifaTipoptovta = tmp;
		return tmp;
	}

	public void setLsTarifaTipoptovta(List<TarifaTipoptovta> lsTarifaTipoptovta) {
		this.lsTarifaTipoptovta = lsTarifaTipoptovta;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	/**
	 * Only the id is hashed, so every unsaved tariff hashes to 0; changing the id after insertion
	 * into a hash set strands the entry.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tarifaId != null ? tarifaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Tarifa)) {
			return false;
		}
		Tarifa other = (Tarifa) object;
		// Returns false when exactly one id is null or the two ids differ. Two tariffs with null
		// ids are equal, and tariffs with id 5 are equal whatever their prices.
		if ((this.tarifaId == null && other.tarifaId != null) || (this.tarifaId != null && !this.tarifaId.equals(other.tarifaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only the id appears, so tariffs with different prices print the same when their ids
		// match.
		return "com.lanbemex.ventaboletos.entidad.Tarifa[tarifaId=" + tarifaId + "]";
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	/**
	 * @return the composicaoDoPeaje
	 */
	public String getComposicaoDoPeaje() {
		return composicaoDoPeaje;
	}

	/**
	 * @param composicaoDoPeaje
	 *            the composicaoDoPeaje to set
	 */
	public void setComposicaoDoPeaje(String composicaoDoPeaje) {
		this.composicaoDoPeaje = composicaoDoPeaje;
	}
	
	/**
	 * The new Tarifa() is replaced at once by the clone() result. Where Object.clone succeeds it
	 * copies fields shallowly, so the copy shares the child lists and related entities with this
	 * instance and only scalar fields give an independent before-image.
	 */
	public void clonar() throws CloneNotSupportedException{
		this.tarifaClone = new Tarifa();
		this.tarifaClone = (Tarifa) this.clone();
	}

	@Override
	public Tarifa getCloneObject() throws CloneNotSupportedException {
		return tarifaClone;
	}

	public String getTextoInclusaoExclusao() {
		// An id of 42 gives "ID [42]", and an unsaved tariff gives "ID [null]".
		return String.format("ID [%s]", this.getTarifaId());
	}
	
	public void setTelaAlternativa(String telaAlternativa) {
		this.telaAlternativa = telaAlternativa;
		
	}
	
	public String getTelaAlternativa() {
		return this.telaAlternativa;
	}

}
