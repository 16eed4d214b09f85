/*
 * Maps one row of TRAYECTOS_EXPRESOS through JPA and marks it for the auditing library with
 * @AuditarClasse and the Auditavel interface. Besides plain accessors, it holds a one-to-one link
 * to a SolicitudExpreso, a BLOB kept as a byte array and a transient copy of itself. clonar must
 * run before getCloneObject for that copy to exist, and the copy lives only in memory, never in
 * the table. getTextoInclusaoExclusao and toString build short text forms from the id and selected
 * fields.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@Entity
@AuditarClasse(nome = "SolicitudExpreso", tela = "auditarClasse.TrayectoExpreso")
@SequenceGenerator(name = "TRAYECTOS_EXPRESO_SEQ", sequenceName = "TRAYECTOS_EXPRESO_SEQ", allocationSize = 1)
@Table(name = "TRAYECTOS_EXPRESOS")
public class TrayectosExpresos implements Serializable, Auditavel<TrayectosExpresos> {
	private static final long serialVersionUID = 1L;
	/**
	 * The id comes from the TRAYECTOS_EXPRESO_SEQ generator declared on the class, one value per
	 * insert because allocationSize is 1, and it stays null until the row is saved.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAYECTOS_EXPRESO_SEQ")
	@Column(name = "TRAYECTOSEXPRESOS_ID")
	private Integer trayectoExpresoId;
	/**
	 * The field holds the SolicitudExpreso entity itself despite its Id suffix, the
	 * SOLICITUDEXPRESO_ID column stores that entity's key, and a one-to-one mapping is loaded
	 * eagerly by default in JPA.
	 */
	@JoinColumn(name = "SOLICITUDEXPRESO_ID")
	@OneToOne
	private SolicitudExpreso solicitudExpresoId;
	@Column(name = "DESCTRAYECTO")
	private String descTrayecto;
	/**
	 * valorTrayecto is an Integer, so amounts carry no fractional part and may be null.
	 */
	@Column(name = "VALORTRAYECTO")
	private Integer valorTrayecto;
	@Column(name = "CANTVEHICULOS")
	private Integer cantVehiculos;
	@Column(name = "NUMPLACA")
	private String numPlaca;
	@Lob
	@Column(name = "DOCFLUEC", columnDefinition = "BLOB")
	private byte[] docFluec;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaHoraModif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "FECHORDESPACHO")
	private Date fechordespacho;
	@Column(name = "CONDUCTOR1")
	private String conductor1;
	@Column(name = "CONDUCTOR2")
	private String conductor2;
	@Column(name = "CONDUCTOR3")
	private String conductor3;
	@Column(name = "PUNTOVENTADESPACHO_ID")
	private Integer puntoVentaDespachoId;
	/**
	 * corridaId and puntoVentaDespachoId are plain number columns rather than relations, so
	 * nothing is loaded or checked through them.
	 */
	@Column(name = "CORRIDA_ID")
	private Long corridaId;
	@Column(name = "FECCORRIDA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecCorrida;
	@Column(name = "KM")
	private Integer km;
	@Column(name = "EMPRESA_ID")
	private Integer empresaId;
	@Column(name = "TIPOSERVICIO")
	private String tipoServicio;
	@Column(name = "CODIGO")
	private String codigo;
	
	@Transient
	@NaoAuditar
	private TrayectosExpresos trayectosExpresosClone;

	public Integer getTrayectoExpresoId() {
		return trayectoExpresoId;
	}

	public void setTrayectoExpresoId(Integer trayectoExpresoId) {
		this.trayectoExpresoId = trayectoExpresoId;
	}

	public SolicitudExpreso getSolicitudExpresoId() {
		return solicitudExpresoId;
	}

	public void setSolicitudExpresoId(SolicitudExpreso solicitudExpresoId) {
		this.solicitudExpresoId = solicitudExpresoId;
	}

	public String getDescTrayecto() {
		return descTrayecto;
	}

	public void setDescTrayecto(String descTrayecto) {
		this.descTrayecto = descTrayecto;
	}

	public Integer getValorTrayecto() {
		return valorTrayecto;
	}

	public void setValorTrayecto(Integer valorTrayecto) {
		this.valorTrayecto = valorTrayecto;
	}

	public Integer getCantVehiculos() {
		return cantVehiculos;
	}

	public void setCantVehiculos(Integer cantVehiculos) {
		this.cantVehiculos = cantVehiculos;
	}

	public String getNumPlaca() {
		return numPlaca;
	}

	public void setNumPlaca(String numPlaca) {
		this.numPlaca = numPlaca;
	}

	public byte[] getDocFluec() {
		return docFluec;
	}

	public void setDocFluec(byte[] docFluec) {
		this.docFluec = docFluec;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFechaHoraModif() {
		return fechaHoraModif;
	}

	public void setFechaHoraModif(Date fechaHoraModif) {
		this.fechaHoraModif = fechaHoraModif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFechordespacho() {
		return fechordespacho;
	}

	public void setFechordespacho(Date fechordespacho) {
		this.fechordespacho = fechordespacho;
	}

	public String getConductor1() {
		return conductor1;
	}

	public void setConductor1(String conductor1) {
		this.conductor1 = conductor1;
	}

	public String getConductor2() {
		return conductor2;
	}

	public void setConductor2(String conductor2) {
		this.conductor2 = conductor2;
	}

	public String getConductor3() {
		return conductor3;
	}

	public void setConductor3(String conductor3) {
		this.conductor3 = conductor3;
	}

	public Integer getPuntoVentaDespachoId() {
		return puntoVentaDespachoId;
	}

	public void setPuntoVentaDespachoId(Integer puntoVentaDespachoId) {
		this.puntoVentaDespachoId = puntoVentaDespachoId;
	}

	public Long getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Long corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public Integer getKm() {
		return km;
	}

	public void setKm(Integer km) {
		this.km = km;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(String tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		// Lists only the fields up to usuarioId, so fechordespacho through codigo are left out.
		// solicitudExpresoId is printed through its own toString, and Arrays.toString writes every
		// byte of docFluec, or "null" when there is none, so the text grows with the document.
		return "TrayectosExpresos [trayectoExpresoId=" + trayectoExpresoId + ", solicitudExpresoId=" + solicitudExpresoId + ", descTrayecto="
				+ descTrayecto + ", valorTrayecto=" + valorTrayecto + ", cantVehiculos=" + cantVehiculos + ", numPlaca=" + numPlaca + ", docFluec="
				+ Arrays.toString(docFluec) + ", activo=" + activo + ", fechaHoraModif=" + fechaHoraModif + ", usuarioId=" + usuarioId + "]";
	}
	
	/**
	 * Stores the result of clone() in the transient field; clone() copies fields one by one, so
	 * the copy shares the docFluec array and the SolicitudExpreso with this instance rather than
	 * duplicating them.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.trayectosExpresosClone = new TrayectosExpresos();
		this.trayectosExpresosClone = (TrayectosExpresos) this.clone();

		// Hibernate.initialize forces the shared SolicitudExpreso to load if it is still an
		// uninitialized proxy, so it can be read from the copy after the session closes; that load
		// itself needs an open session.
		Hibernate.initialize(this.trayectosExpresosClone.getSolicitudExpresoId());
	}

	@Override
	public TrayectosExpresos getCloneObject() throws CloneNotSupportedException {
		return trayectosExpresosClone;
	}

	public String getTextoInclusaoExclusao() {
		// %s prints the id through String.valueOf, giving "ID [42]" for id 42 and "ID [null]"
		// before the row is saved.
		return String.format("ID [%s]", this.getTrayectoExpresoId());
	}
}
