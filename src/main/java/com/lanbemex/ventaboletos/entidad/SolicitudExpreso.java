/*
 * Maps one row of SOLICITUD_EXPRESO. The row holds the route stops, passenger count, requester
 * identity and contact, outbound and return trip details, quote and payment data, four documents
 * kept as BLOBs, and modification fields. Lombok generates the no-arg constructor and the
 * accessors for every field except the transient snapshot. Through Auditavel, the entity works
 * with the auditing library: clonar stores a copy of the current state, getCloneObject hands that
 * copy back, and getTextoInclusaoExclusao supplies the label text. clonar must run before
 * getCloneObject, or there is no copy to return.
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

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Entity
@AuditarClasse(nome="SolicitudExpreso", tela="auditarClasse.SolicitudExpreso")
@SequenceGenerator(name = "SOLICITUD_EXPRESO_SEQ", sequenceName = "SOLICITUD_EXPRESO_SEQ", allocationSize = 1)
@Table(name = "SOLICITUD_EXPRESO")
public class SolicitudExpreso implements Serializable, Auditavel<SolicitudExpreso> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The key comes from the SOLICITUD_EXPRESO_SEQ generator declared on the class. With
	 * allocationSize 1, each insert takes the next sequence value, with no block of ids reserved
	 * in advance.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO,generator = "SOLICITUD_EXPRESO_SEQ")
	@Column(name = "SOLICITUDEXPRESO_ID")
	private Integer solicitudExpresoId;
	
	/**
	 * Origin and destination both reference Parada rows, through ORIGEN_ID and DESTINO_ID
	 * respectively.
	 */
	@JoinColumn(name = "ORIGEN_ID")
	@OneToOne
	private Parada ciudadOrigen;
	
	@JoinColumn(name = "DESTINO_ID")
	@OneToOne
	private Parada ciudadDestino;
	
	/**
	 * The company is kept as a raw id, unlike empresaRecomienda and empresaPago, which are mapped
	 * Empresa references.
	 */
	@Column(name = "EMPRESA_ID")
	private Integer empresaId; 
	
	@Column(name = "CANTPASAJEROS")
	private Integer cantidadPasajeros;

	@Column(name = "FECSOLICITUD")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaSolicitud;
	
	@JoinColumn(name = "TIPOIDENTIFICACION_ID")
	@OneToOne
	private TipoIdentificacion tipoIdentificacion;
	
	@Column(name = "NUMIDENTIFICACION")
	private String numIdentidicacion;
	
	@Column(name = "DESCNOMBRE")
	private String descNombre;
	
	@Column(name = "DESCAPELLIDOS")
	private String descApellidos;
	
	@Column(name = "DESCDIRECCION")
	private String descDireccion;
	
	@Column(name = "DESCTELEFONO")
	private String descTelefono;
	
	@Column(name = "DESCEMAIL")
	private String descEmail;
	
	@Column(name = "INDVIAJEREDONDO")
	private Boolean indViajeRedondo;
	
	@Column(name = "FECHORIDA")
	private Date fechaHoraIda;
	
	@Column(name = "DESCOBSERVACIONIDA")
	private String descObservacionIda;
	
	@Column(name = "DESCSITIOPARTIDAIDA")
	private String descSitioPartidaIda;
	
	@Column(name = "DESCSITIOLLEGADAIDA")
	private String descSitioLlegadaIda;
	
	@Column(name = "FECHORREGRESO")
	private Date fechaHoraRegreso;
	
	@Column(name = "DESCOBSERVACIONREGRESO")
	private String descObservacionRegreso;
	
	@Column(name = "DESCSITIOPARTIDAREGRESO")
	private String descSitioPartidaRegreso;
	
	@Column(name = "DESCSITIOLLEGADAREGRESO")
	private String descSitioLlegadaRegreso;
	
	@Column(name = "INDREQUIEREDISPVEHICULO")
	private Integer indRequiereDispVehiculo;
	
	@Column(name = "INDREQUIERERECORRIDOSINTERNOS")
	private Integer indRequiereRecorridosInternos;
	
	/**
	 * The status is a bare integer. It shares its column name with the key of
	 * StatusSolicitudExpreso, but no JPA relation is declared, so loading this entity does not
	 * load the status row.
	 */
	@Column(name = "STATUSSOLICITUDEXPRESO_ID")
	private Integer statusSolicitudExpresoId;
	
	/**
	 * Each document is held whole in memory as a byte array and stored in a BLOB column. The
	 * contract, passenger list and service-completion documents below follow the same pattern.
	 */
	@Lob
    @Column(name="DOCCOTIZACION", columnDefinition="BLOB" )
	private byte[] docCotizacion;
	
	@Lob
    @Column(name="DOCCONTRATO", columnDefinition="BLOB" ) 
	private byte[] docContrato;
	
	@Column(name = "VALORCOTIZACION")
	private Integer valorCotizacion;
	
	@Column(name = "FORMAPAGO_ID")
	private Integer formaPagoId;
	
	@Column(name = "USUARIOAUTORIZACREDITO")
	private Integer usuarioAutorizaCredito;
	
	@Column(name = "FECHORAUTORIZACREDITO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaHoraAutorizaCredito;
	
	@Lob
    @Column(name="DOCLISTAPASAJEROS", columnDefinition="BLOB" )
	private byte[] docListaPasajeros;
	
	@Lob
    @Column(name="DOCCUMPLIMIENTOSERVICIO", columnDefinition="BLOB" )
	private byte[] docCumplimientoServicio;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaHoraModif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Transient
	@NaoAuditar
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
    private SolicitudExpreso solicitudExpresoClone;


	/**
	 * The recommending side and the paying side are each recorded as a company plus a point of
	 * sale, all as mapped references.
	 */
	@JoinColumn(name = "EMPRESARECOMIENDA_ID")
	@OneToOne
	private Empresa empresaRecomienda;
		
	@JoinColumn(name = "PUNTOVENTARECOMIENDA_ID")
	@OneToOne
	private PuntoVenta puntoVentaRecomienda;
		
	@JoinColumn(name = "EMPRESAPAGO_ID")
	@OneToOne
	private Empresa empresaPago;
	
	@JoinColumn(name = "PUNTOVENTAPAGO_ID")
	@OneToOne
	private PuntoVenta puntoVentaPago;
	
	@Column(name = "FECHOREJECUCION")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecHorEjecucion;
	
	@Column(name = "MOTIVOCANCELACION")
	private String motivoCancelacion;

	/**
	 * The four byte-array documents are printed element by element through Arrays.toString, so the
	 * output grows with document size. empresaId, the recommending and paying company and
	 * point-of-sale links, fecHorEjecucion and motivoCancelacion are not printed.
	 */
	@Override
	public String toString() {
		return "SolicitudExpreso [solicitudExpresoId=" + solicitudExpresoId + ", ciudadOrigen=" + ciudadOrigen + ", ciudadDestino="
				+ ciudadDestino + ", cantidadPasajeros=" + cantidadPasajeros + ", fechaSolicitud=" + fechaSolicitud
				+ ", tipoIdentificacion=" + tipoIdentificacion + ", numIdentidicacion=" + numIdentidicacion
				+ ", descNombre=" + descNombre + ", descApellidos=" + descApellidos + ", descDireccion=" + descDireccion
				+ ", descTelefono=" + descTelefono + ", descEmail=" + descEmail + ", indViajeRedondo=" + indViajeRedondo
				+ ", fechaHoraIda=" + fechaHoraIda + ", descObservacionIda=" + descObservacionIda + ", descSitioPartidaIda="
				+ descSitioPartidaIda + ", descSitioLlegadaIda=" + descSitioLlegadaIda + ", fechaHoraRegreso="
				+ fechaHoraRegreso + ", descObservacionRegreso=" + descObservacionRegreso + ", descSitioPartidaRegreso="
				+ descSitioPartidaRegreso + ", descSitioLlegadaRegreso=" + descSitioLlegadaRegreso
				+ ", indRequiereDispVehiculo=" + indRequiereDispVehiculo + ", indRequiereRecorridosInternos="
				+ indRequiereRecorridosInternos + ", statusSolicitudExpresoId=" + statusSolicitudExpresoId
				+ ", docCotizacion=" + Arrays.toString(docCotizacion) + ", docContrato=" + Arrays.toString(docContrato)
				+ ", valorCotizacion=" + valorCotizacion + ", formaPagoId=" + formaPagoId + ", usuarioAutorizaCredito="
				+ usuarioAutorizaCredito + ", fechaHoraAutorizaCredito=" + fechaHoraAutorizaCredito
				+ ", docListaPasajeros=" + Arrays.toString(docListaPasajeros) + ", docCumplimientoServicio="
				+ Arrays.toString(docCumplimientoServicio) + ", activo=" + activo + ", fechaHoraModif=" + fechaHoraModif
				+ ", usuarioId=" + usuarioId + "]";
	}
	
	
	/**
	 * Stores the result of Object.clone in solicitudExpresoClone. That result is a shallow copy:
	 * it shares this object's Parada, Empresa, PuntoVenta and TipoIdentificacion references and
	 * its byte arrays. Later changes to those shared objects show up in the snapshot too.
	 */
	public void clonar() throws CloneNotSupportedException{
		this.solicitudExpresoClone = new SolicitudExpreso(); 
        this.solicitudExpresoClone = (SolicitudExpreso)this.clone();
        Hibernate.initialize(solicitudExpresoClone.getSolicitudExpresoId());
   }

   /**
    * Returns the snapshot taken by the last clonar call on this instance, or null if clonar has
    * not run.
    */
   @Override
   public SolicitudExpreso getCloneObject() throws CloneNotSupportedException{
       return solicitudExpresoClone;
   }

	/**
	 * Builds the audit label from the request id. For example, request 3 gives
	 * "ID [3]" and a null id gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getSolicitudExpresoId());
	}

	
}
