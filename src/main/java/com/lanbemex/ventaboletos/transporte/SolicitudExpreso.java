/*
 * Holds one express-service request as a serializable bean: origin and destination stops,
 * passenger count, requester identity and contact, the outbound leg and an optional return leg,
 * quote, payment and credit authorisation, status and audit fields. Values arrive either all at
 * once through the full constructor or one at a time through setters. No method checks or derives
 * anything, except that the two Boolean getters report null as false.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.Date;

public class SolicitudExpreso implements Serializable {
    
	/**
	 * Fixed version id for Java serialization; a stream written with a different value is rejected
	 * when read.
	 */
	private static final long serialVersionUID = 1L;
    
	private Long solicitudExpresoId;
    
	/**
	 * Origin and destination are both stops. For an instance to serialize, the Parada,
	 * TipoIdentificacion and Empresa objects held here must also be serializable, or writing it
	 * throws NotSerializableException.
	 */
	private Parada ciudadOrigen;
	
	private Parada ciudadDestino;
	
    private Integer cantidadPasajeros;
    
    /**
     * Request date, kept apart from the departure date-times of each leg.
     */
    private Date fechaSolicitud;
    
    private TipoIdentificacion tipoIdentificacion;
    
    /**
     * Identification number paired with tipoIdentificacion; neither its format nor its presence is
     * checked.
     */
    private String numIdentidicacion;
    
    private String descNombre;
    
    private String descApellidos;
    
    private String descDireccion;
    
    private String descTelefono;
    
    private String descEmail;
    
    /**
     * Stored as a nullable Boolean, and the getter turns null into false, so callers see false
     * unless this was explicitly set to true.
     */
    private Boolean indViajeRedondo;
    
    /**
     * Departure date and time of the outbound leg; its notes and its departure and arrival places
     * follow in the next three fields.
     */
    private Date fechaHoraIda;
    
    private String descObservacionIda;
    
    private String descSitioPartidaIda;
    
    private String descSitioLlegadaIda;
    
    /**
     * The return-leg fields below are kept independently of the round-trip flag, and nothing here
     * clears or requires them when the flag is false.
     */
    private Date fechaHoraRegreso;
    
    private String descObservacionRegreso;
    
    private String descSitioPartidaRegreso;
    
    private String descSitioLlegadaRegreso;

    /**
     * Both requirement indicators are Integer rather than Boolean and get no null default, so
     * callers must handle null.
     */
    private Integer indRequiereDispVehiculo;
    
    private Integer indRequiereRecorridosInternos;

    /**
     * Status is held as a plain id, so the allowed values and their transitions are not enforced
     * by this class.
     */
    private Integer statusSolicitudExpresoId;
    
    /**
     * The quote is stored as an Integer, so fractional amounts cannot be held here.
     */
    private Integer valorCotizacion;
    
    private Integer formaPagoId;
    
    /**
     * The authorising user and the authorisation time are set separately, and nothing ties one to
     * the other.
     */
    private Integer usuarioAutorizaCredito;
    
    private Date fechaHoraAutorizaCredito;
    
    private Boolean activo;
    
    /**
     * Audit pair of last modification time and user id, both set only by callers.
     */
    private Date fechaHoraModif;
    
    private Integer usuarioId;
    
    private Empresa empresa;
    
	/**
	 * Leaves every field null, so every getter except the two Boolean ones returns null until the
	 * field is set.
	 */
	public SolicitudExpreso() {
	}

	/**
	 * Assigns every field in declaration order from 32 positional arguments. Many neighbouring
	 * parameters share a type (two Parada, several Date, and runs of String and Integer), so
	 * swapped arguments still compile and store data in the wrong fields.
	 */
	public SolicitudExpreso(Long solicitudExpresoId, Parada ciudadOrigen,
			Parada ciudadDestino, Integer cantidadPasajeros,
			Date fechaSolicitud, TipoIdentificacion tipoIdentificacion,
			String numIdentidicacion, String descNombre, String descApellidos,
			String descDireccion, String descTelefono, String descEmail,
			Boolean indViajeRedondo, Date fechaHoraIda,
			String descObservacionIda, String descSitioPartidaIda,
			String descSitioLlegadaIda, Date fechaHoraRegreso,
			String descObservacionRegreso, String descSitioPartidaRegreso,
			String descSitioLlegadaRegreso, Integer indRequiereDispVehiculo,
			Integer indRequiereRecorridosInternos,
			Integer statusSolicitudExpresoId, Integer valorCotizacion,
			Integer formaPagoId, Integer usuarioAutorizaCredito,
			Date fechaHoraAutorizaCredito, Boolean activo,
			Date fechaHoraModif, Integer usuarioId, Empresa empresa) {
		// Explicit call to Object's constructor; it has the same effect as leaving it out.
		super();
		this.solicitudExpresoId = solicitudExpresoId;
		this.ciudadOrigen = ciudadOrigen;
		this.ciudadDestino = ciudadDestino;
		this.cantidadPasajeros = cantidadPasajeros;
		this.fechaSolicitud = fechaSolicitud;
		this.tipoIdentificacion = tipoIdentificacion;
		this.numIdentidicacion = numIdentidicacion;
		this.descNombre = descNombre;
		this.descApellidos = descApellidos;
		this.descDireccion = descDireccion;
		this.descTelefono = descTelefono;
		this.descEmail = descEmail;
		this.indViajeRedondo = indViajeRedondo;
		this.fechaHoraIda = fechaHoraIda;
		this.descObservacionIda = descObservacionIda;
		this.descSitioPartidaIda = descSitioPartidaIda;
		this.descSitioLlegadaIda = descSitioLlegadaIda;
		this.fechaHoraRegreso = fechaHoraRegreso;
		this.descObservacionRegreso = descObservacionRegreso;
		this.descSitioPartidaRegreso = descSitioPartidaRegreso;
		this.descSitioLlegadaRegreso = descSitioLlegadaRegreso;
		this.indRequiereDispVehiculo = indRequiereDispVehiculo;
		this.indRequiereRecorridosInternos = indRequiereRecorridosInternos;
		this.statusSolicitudExpresoId = statusSolicitudExpresoId;
		this.valorCotizacion = valorCotizacion;
		this.formaPagoId = formaPagoId;
		this.usuarioAutorizaCredito = usuarioAutorizaCredito;
		this.fechaHoraAutorizaCredito = fechaHoraAutorizaCredito;
		this.activo = activo;
		this.fechaHoraModif = fechaHoraModif;
		this.usuarioId = usuarioId;
		this.empresa = empresa;
	}

	public Long getSolicitudExpresoId() {
		return solicitudExpresoId;
	}

	/**
	 * The primary id is a Long, while every other id held here is an Integer, so the two cannot be
	 * mixed without conversion.
	 */
	public void setSolicitudExpresoId(Long solicitudExpresoId) {
		this.solicitudExpresoId = solicitudExpresoId;
	}

	public Parada getCiudadOrigen() {
		return ciudadOrigen;
	}

	public void setCiudadOrigen(Parada ciudadOrigen) {
		this.ciudadOrigen = ciudadOrigen;
	}

	public Parada getCiudadDestino() {
		return ciudadDestino;
	}

	public void setCiudadDestino(Parada ciudadDestino) {
		this.ciudadDestino = ciudadDestino;
	}

	public Integer getCantidadPasajeros() {
		return cantidadPasajeros;
	}

	public void setCantidadPasajeros(Integer cantidadPasajeros) {
		this.cantidadPasajeros = cantidadPasajeros;
	}

	/**
	 * This Date getter and the ones below return the stored object itself, so mutating the
	 * returned Date also changes this request.
	 */
	public Date getFechaSolicitud() {
		return fechaSolicitud;
	}

	public void setFechaSolicitud(Date fechaSolicitud) {
		this.fechaSolicitud = fechaSolicitud;
	}

	public TipoIdentificacion getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public void setTipoIdentificacion(TipoIdentificacion tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}

	public String getNumIdentidicacion() {
		return numIdentidicacion;
	}

	public void setNumIdentidicacion(String numIdentidicacion) {
		this.numIdentidicacion = numIdentidicacion;
	}

	public String getDescNombre() {
		return descNombre;
	}

	public void setDescNombre(String descNombre) {
		this.descNombre = descNombre;
	}

	public String getDescApellidos() {
		return descApellidos;
	}

	public void setDescApellidos(String descApellidos) {
		this.descApellidos = descApellidos;
	}

	public String getDescDireccion() {
		return descDireccion;
	}

	public void setDescDireccion(String descDireccion) {
		this.descDireccion = descDireccion;
	}

	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}

	public String getDescEmail() {
		return descEmail;
	}

	public void setDescEmail(String descEmail) {
		this.descEmail = descEmail;
	}

	/**
	 * Returns false for null but leaves the field null, so setting null and then reading gives
	 * false, not null.
	 */
	public Boolean getIndViajeRedondo() {
		return indViajeRedondo == null ? false : indViajeRedondo;
	}

	public void setIndViajeRedondo(Boolean indViajeRedondo) {
		this.indViajeRedondo = indViajeRedondo;
	}

	public Date getFechaHoraIda() {
		return fechaHoraIda;
	}

	public void setFechaHoraIda(Date fechaHoraIda) {
		this.fechaHoraIda = fechaHoraIda;
	}

	public String getDescObservacionIda() {
		return descObservacionIda;
	}

	public void setDescObservacionIda(String descObservacionIda) {
		this.descObservacionIda = descObservacionIda;
	}

	public String getDescSitioPartidaIda() {
		return descSitioPartidaIda;
	}

	public void setDescSitioPartidaIda(String descSitioPartidaIda) {
		this.descSitioPartidaIda = descSitioPartidaIda;
	}

	public String getDescSitioLlegadaIda() {
		return descSitioLlegadaIda;
	}

	public void setDescSitioLlegadaIda(String descSitioLlegadaIda) {
		this.descSitioLlegadaIda = descSitioLlegadaIda;
	}

	public Date getFechaHoraRegreso() {
		return fechaHoraRegreso;
	}

	public void setFechaHoraRegreso(Date fechaHoraRegreso) {
		this.fechaHoraRegreso = fechaHoraRegreso;
	}

	public String getDescObservacionRegreso() {
		return descObservacionRegreso;
	}

	public void setDescObservacionRegreso(String descObservacionRegreso) {
		this.descObservacionRegreso = descObservacionRegreso;
	}

	public String getDescSitioPartidaRegreso() {
		return descSitioPartidaRegreso;
	}

	public void setDescSitioPartidaRegreso(String descSitioPartidaRegreso) {
		this.descSitioPartidaRegreso = descSitioPartidaRegreso;
	}

	public String getDescSitioLlegadaRegreso() {
		return descSitioLlegadaRegreso;
	}

	public void setDescSitioLlegadaRegreso(String descSitioLlegadaRegreso) {
		this.descSitioLlegadaRegreso = descSitioLlegadaRegreso;
	}

	public Integer getIndRequiereDispVehiculo() {
		return indRequiereDispVehiculo;
	}

	public void setIndRequiereDispVehiculo(Integer indRequiereDispVehiculo) {
		this.indRequiereDispVehiculo = indRequiereDispVehiculo;
	}

	public Integer getIndRequiereRecorridosInternos() {
		return indRequiereRecorridosInternos;
	}

	public void setIndRequiereRecorridosInternos(
			Integer indRequiereRecorridosInternos) {
		this.indRequiereRecorridosInternos = indRequiereRecorridosInternos;
	}

	public Integer getStatusSolicitudExpresoId() {
		return statusSolicitudExpresoId;
	}

	public void setStatusSolicitudExpresoId(Integer statusSolicitudExpresoId) {
		this.statusSolicitudExpresoId = statusSolicitudExpresoId;
	}

	public Integer getValorCotizacion() {
		return valorCotizacion;
	}

	public void setValorCotizacion(Integer valorCotizacion) {
		this.valorCotizacion = valorCotizacion;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Integer getUsuarioAutorizaCredito() {
		return usuarioAutorizaCredito;
	}

	public void setUsuarioAutorizaCredito(Integer usuarioAutorizaCredito) {
		this.usuarioAutorizaCredito = usuarioAutorizaCredito;
	}

	public Date getFechaHoraAutorizaCredito() {
		return fechaHoraAutorizaCredito;
	}

	public void setFechaHoraAutorizaCredito(Date fechaHoraAutorizaCredito) {
		this.fechaHoraAutorizaCredito = fechaHoraAutorizaCredito;
	}

	/**
	 * Null reads as false. The field itself stays null, so code that reads the field directly
	 * rather than through this getter sees a different value.
	 */
	public Boolean getActivo() {
		return activo == null ? false : activo;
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

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

}
