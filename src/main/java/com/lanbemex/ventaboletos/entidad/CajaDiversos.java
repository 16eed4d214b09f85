/*
 * Maps one row of the CAJA_DIVERSOS table to an object through JPA annotations on the fields, so
 * the provider reads and writes those fields directly and does not call the accessors. Most
 * columns are plain values or numeric ids kept in wrapper types. Three columns are resolved into
 * TipoVenta, PuntoVenta and NotaCreditoVendaPacote objects, and the CajaDiversosPago rows that
 * point back at this row are exposed as a list. The key has no generator, so a caller must set
 * cajaDiversosId before persisting. Each accessor only gets or sets its field and runs no checks.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the CAJA_DIVERSOS database table.
 * 
 */
@Entity
@Table(name="CAJA_DIVERSOS")
public class CajaDiversos implements Serializable {
	/**
	 * A fixed value keeps instances serialized before a recompile readable afterwards, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -3120518309581568769L;

	/**
	 * Primary key with no generation strategy: the value passed to setCajaDiversosId is the one
	 * inserted, so it must be set before the entity is persisted; nullable and precision only
	 * shape generated DDL.
	 */
	@Id
	@Column(name="CAJADIVERSOS_ID", nullable=false, precision=15)
	private Long cajaDiversosId;
	
	/**
	 * length only sizes a generated column; nothing in this class rejects a longer string, so any
	 * limit comes from the database when the row is written.
	 */
	@Column(name="NUMOPERACION", length=36)
	private String numoperacion;

	@Column(name="NUMOPERACIONDIVERSOS", length=36)
	private String numoperaciondiversos;

	@Column(name="PRODUCTOSERVICIO_ID", precision=7)
	private Integer productoservicioId;
	
	@Column(name="FECHORVTA", length=7)
	private Date fechorvta;
	
	/**
	 * precision=7 with no scale only affects generated DDL; the BigDecimal keeps whatever scale it
	 * is given, so 12.50 and 12.5 are unequal under equals although compareTo finds them equal.
	 */
	@Column(name="PRECIO", precision=7)
	private BigDecimal precio;
	
	@Column(name="MONEDA_ID", precision=7)
	private Integer monedaId;

	@Column(name="PARIDAD", precision=7)
	private BigDecimal paridad;
	
	@Column(name="CARGOEXTRA", precision=7)
	private BigDecimal cargoextra;
	
	@Column(name="NUMFOLIOPREIMPRESO", length=36)
	private String numfoliopreimpreso;
	
	@Column(name="NUMSERIEPREIMPRESA", length=30)
	private String numseriepreimpresa;
	
	@Column(name="NUMOPCIONAL1", precision=15)
	private Long numopcional1;
	
	@Column(name="NUMOPCIONAL2", precision=15)
	private Long numopcional2;
	
	@Column(name="DESCOPCIONAL1", length=45)
	private String descopcional1;
	
	@Column(name="DESCOPCIONAL2", length=45)
	private String descopcional2;
	
	/**
	 * Held as a Byte, so the value can run from -128 to 127, while precision=2 sizes the generated
	 * column for at most two digits, such as 99.
	 */
	@Column(name="NODO_ID", precision=2)
	private Byte nodoId;
	
	/**
	 * Flags use Boolean rather than boolean, so a column with no value reads back as null, and
	 * unboxing it, as in if (getIndreplica()), throws NullPointerException.
	 */
	@Column(name="INDREPLICA", precision=1)
	private Boolean indreplica;
	
	@Column(name="FECCORTE", length=7)
	private Date feccorte;
	
	@Column(name="TURNO_ID", precision=2)
	private Byte turnoId;

	@Column(name="INDCANCELACION", precision=1)
	private Boolean indcancelacion;
	
	@Column(name="NUMFOLIOSISTEMA", length=36)
	private String numfoliosistema;
	
	/**
	 * Owning many-to-one: TIPOVENTA_ID is written from the referenced TipoVenta's key on insert
	 * and update, and a null reference writes a null column; the default eager fetch loads the
	 * TipoVenta together with this row.
	 */
	@ManyToOne
    @JoinColumn(name = "TIPOVENTA_ID")	
	private TipoVenta tipoVenta;
	
	@Column(name="PUNTOVENTAREMOTO_ID", precision=7)
	private Integer puntoventaremotoId;
	
	@Column(name="USUARIOREMOTO_ID", precision=7)
	private Integer usuarioremotoId;
	
	@Column(name="ESTACION_ID", precision=7)
	private Integer estacionId;
	
	@Column(name="ACTIVO", precision=1)
	private Boolean activo;
	
	@Column(name="FECMODIF", length=7)
	private Date fecmodif;

	@Column(name="USUARIO_ID", precision=7)
	private Integer usuarioId;
	
	/**
	 * Same mapping as tipoVenta for PUNTOVENTA_ID; no cascade is declared, so the referenced
	 * PuntoVenta must already be persisted, because it is not saved along with this row.
	 */
	@ManyToOne
    @JoinColumn(name = "PUNTOVENTA_ID")	
	private PuntoVenta puntoVenta;
	
	@Column(name="INDREIMPRESION", precision=1)
	private Boolean indreimpresion;
	
	@Column(name="EVENTOEXTRA_ID", precision=10)
	private Long eventoextraId;
	
	@Column(name="MOTIVOCANCELACION_ID", precision=2)
	private Byte motivocancelacionId;
	
	@Column(name="FECINTEGRACION", length=7)
	private Date fecintegracion;
	
	@Column(name="VENDAPACOTE_ID", precision=7)
	private Integer vendapacoteId;
	
	@Column(name="FECHORVTA_H", length=7)
	private Date fechorvtaH;

	/**
	 * insertable and updatable are false, so this link is read-only: the provider fills it from
	 * NOTACREDITOVENDAPACOTE_ID when the row is loaded, but it never writes that column from this
	 * field.
	 */
	@ManyToOne
    @JoinColumn(name = "NOTACREDITOVENDAPACOTE_ID", insertable = false, updatable = false)		
	private NotaCreditoVendaPacote notaCreditoVendaPacote;	

	/**
	 * Inverse side: CajaDiversosPago.cajaDiversos owns CAJADIVERSOS_ID, so adding an element to
	 * this list stores nothing unless that element's setCajaDiversos points here. One-to-many
	 * loads lazily by default, so reading it outside an open persistence context may fail.
	 */
	@OneToMany(mappedBy="cajaDiversos")	
	private List<CajaDiversosPago> cajaDiversosPagosList;
	
	/**
	 * On a new instance this is null until setCajaDiversosId is called or the provider loads the
	 * row.
	 */
	public Long getCajaDiversosId() {
		return cajaDiversosId;
	}

	public void setCajaDiversosId(Long cajaDiversosId) {
		this.cajaDiversosId = cajaDiversosId;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public String getNumoperaciondiversos() {
		return numoperaciondiversos;
	}

	public void setNumoperaciondiversos(String numoperaciondiversos) {
		this.numoperaciondiversos = numoperaciondiversos;
	}

	public Integer getProductoservicioId() {
		return productoservicioId;
	}

	public void setProductoservicioId(Integer productoservicioId) {
		this.productoservicioId = productoservicioId;
	}

	public Date getFechorvta() {
		return fechorvta;
	}

	/**
	 * Keeps the caller's Date object itself, so mutating that Date afterwards also changes the
	 * value this entity holds and later persists.
	 */
	public void setFechorvta(Date fechorvta) {
		this.fechorvta = fechorvta;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public Integer getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}

	public BigDecimal getParidad() {
		return paridad;
	}

	public void setParidad(BigDecimal paridad) {
		this.paridad = paridad;
	}

	public BigDecimal getCargoextra() {
		return cargoextra;
	}

	public void setCargoextra(BigDecimal cargoextra) {
		this.cargoextra = cargoextra;
	}

	public String getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public void setNumfoliopreimpreso(String numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public String getNumseriepreimpresa() {
		return numseriepreimpresa;
	}

	public void setNumseriepreimpresa(String numseriepreimpresa) {
		this.numseriepreimpresa = numseriepreimpresa;
	}

	public Long getNumopcional1() {
		return numopcional1;
	}

	public void setNumopcional1(Long numopcional1) {
		this.numopcional1 = numopcional1;
	}

	public Long getNumopcional2() {
		return numopcional2;
	}

	public void setNumopcional2(Long numopcional2) {
		this.numopcional2 = numopcional2;
	}

	public String getDescopcional1() {
		return descopcional1;
	}

	public void setDescopcional1(String descopcional1) {
		this.descopcional1 = descopcional1;
	}

	public String getDescopcional2() {
		return descopcional2;
	}

	public void setDescopcional2(String descopcional2) {
		this.descopcional2 = descopcional2;
	}

	public Byte getNodoId() {
		return nodoId;
	}

	public void setNodoId(Byte nodoId) {
		this.nodoId = nodoId;
	}

	public Boolean getIndreplica() {
		return indreplica;
	}

	public void setIndreplica(Boolean indreplica) {
		this.indreplica = indreplica;
	}

	public Date getFeccorte() {
		return feccorte;
	}

	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	public Byte getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Byte turnoId) {
		this.turnoId = turnoId;
	}

	public Boolean getIndcancelacion() {
		return indcancelacion;
	}

	public void setIndcancelacion(Boolean indcancelacion) {
		this.indcancelacion = indcancelacion;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public TipoVenta getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(TipoVenta tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public Integer getPuntoventaremotoId() {
		return puntoventaremotoId;
	}

	public void setPuntoventaremotoId(Integer puntoventaremotoId) {
		this.puntoventaremotoId = puntoventaremotoId;
	}

	public Integer getUsuarioremotoId() {
		return usuarioremotoId;
	}

	public void setUsuarioremotoId(Integer usuarioremotoId) {
		this.usuarioremotoId = usuarioremotoId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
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

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Boolean getIndreimpresion() {
		return indreimpresion;
	}

	public void setIndreimpresion(Boolean indreimpresion) {
		this.indreimpresion = indreimpresion;
	}

	public Long getEventoextraId() {
		return eventoextraId;
	}

	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}

	public Byte getMotivocancelacionId() {
		return motivocancelacionId;
	}

	public void setMotivocancelacionId(Byte motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public Date getFecintegracion() {
		return fecintegracion;
	}

	public void setFecintegracion(Date fecintegracion) {
		this.fecintegracion = fecintegracion;
	}

	public Integer getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Integer vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public Date getFechorvtaH() {
		return fechorvtaH;
	}

	public void setFechorvtaH(Date fechorvtaH) {
		this.fechorvtaH = fechorvtaH;
	}

	/**
	 * Returns the field itself rather than a copy, so a caller's changes to the list change this
	 * entity's list; on a new instance it is null until a list is set or loaded.
	 */
	public List<CajaDiversosPago> getCajaDiversosPagosList() {
		return cajaDiversosPagosList;
	}

	/**
	 * Stores the given list by reference and does not set the back-reference on each
	 * CajaDiversosPago, which is the field the provider actually persists.
	 */
	public void setCajaDiversosPagosList(List<CajaDiversosPago> listCajaDiversosPagos) {
		this.cajaDiversosPagosList = listCajaDiversosPagos;
	}

	public NotaCreditoVendaPacote getNotaCreditoVendaPacote() {
		return notaCreditoVendaPacote;
	}

	/**
	 * Changes only the in-memory object: the join column is neither insertable nor updatable, so
	 * the database keeps its stored value.
	 */
	public void setNotaCreditoVendaPacote(NotaCreditoVendaPacote notaCreditoVendaPacote) {
		this.notaCreditoVendaPacote = notaCreditoVendaPacote;
	}
}
