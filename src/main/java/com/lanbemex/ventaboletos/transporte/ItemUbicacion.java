/*
 * Mutable holder that groups identifiers, names and per-session values as boxed numbers and
 * strings; every accessor reads or writes one field directly, with no validation, copying or
 * derived values. Callers fill it through one of the two constructors, which set a fixed subset of
 * fields, or field by field through the setters, and may mix both. Fields outside the constructor
 * subset keep their defaults until a setter runs: null for most, false for inicioTurno and an
 * empty string for the four rango fields. Nothing is synchronized, so concurrent writers need
 * their own coordination.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemUbicacion {

	private String  cveUsuario;
	private Long 	usuario_id;
	private Integer parada_id;
	private Integer puntoVenta_id;
	private String 	nombUsuario;
	private String 	apellidoPaterno;
	private String 	apellidoMaterno;
	private String 	cveParada;
	private String 	nombPuntoVenta;
	private String 	cvePuntoVenta;
	private String 	descParada;	
	private String 	nombEstacion;
	private String 	descMac;
	private Integer estacion_id;
	private Integer moneda_id;
	/**
	 * Starts as false rather than null, so getInicioTurno returns false on a fresh object; as a
	 * Boolean wrapper it can still become null through setInicioTurno(null), and unboxing that
	 * null in a condition throws NullPointerException.
	 */
	private Boolean inicioTurno = false;
	private Long    numCorte;
	private Integer numCaja;	
	private String  equivalenciaPtoVtaId;
	private Long    registroUsuarioId;
	private String  indConexionBancaria;
	private Integer usuarioSesionId;
	private String 	empresaPuntoVenta;
	/**
	 * The four rango fields start as empty strings, so their getters return an empty string
	 * instead of null until set; a caller that tests for null to detect an unset value will not
	 * see one here.
	 */
	private String  rangoMadrugada = "";
	private String  rangoDia = "";
	private String  rangoTarde = "";
	private String  rangoNoche = "";
	private Integer empresaId;
	
	/**
	 * Neither constructor sets this; it stays null until setMensajeError is called.
	 */
	private String 	mensajeError; 

	/**
	 * Leaves every field at its declared default; use it when values arrive one at a time through
	 * setters.
	 */
	public ItemUbicacion() {
	}

	/**
	 * Assigns twelve fields positionally; empresaId, cvePuntoVenta, the estacion, corte, caja,
	 * sesion and rango fields keep their defaults. Six consecutive parameters are Strings,
	 * nombUsuario2 through descParada2, so two swapped arguments still compile and simply land in
	 * the wrong fields.
	 */
	public ItemUbicacion(String cveUsuario2, Long usuario_id2,
			Integer parada_id2, Integer puntoVenta_id2, String nombUsuario2,
			String apellidoPaterno2, String apellidoMaterno2,
			String cveParada2, String nombPuntoVenta2, String descParada2,
			Integer moneda_id2, String equivalenciaPtoVtaId) {
		super();
		this.cveUsuario = cveUsuario2;
		this.usuario_id = usuario_id2;
		this.parada_id = parada_id2;
		this.puntoVenta_id = puntoVenta_id2;
		this.nombUsuario = nombUsuario2;
		this.apellidoPaterno = apellidoPaterno2;
		this.apellidoMaterno = apellidoMaterno2;
		this.cveParada = cveParada2;
		this.nombPuntoVenta = nombPuntoVenta2;
		this.descParada = descParada2;
		this.moneda_id = moneda_id2;
		// This parameter has no 2 suffix and shadows the field, so the this qualifier is what
		// makes the assignment reach the field.
		this.equivalenciaPtoVtaId = equivalenciaPtoVtaId;
	}
	
	/**
	 * Makes the same twelve assignments as the constructor above and then sets empresaId; the two
	 * bodies must be kept in step whenever a field joins the shared subset.
	 */
	public ItemUbicacion(String cveUsuario2, Long usuario_id2,
			Integer parada_id2, Integer puntoVenta_id2, String nombUsuario2,
			String apellidoPaterno2, String apellidoMaterno2,
			String cveParada2, String nombPuntoVenta2, String descParada2,
			Integer moneda_id2, String equivalenciaPtoVtaId, Integer empresaId) {
		super();
		this.cveUsuario = cveUsuario2;
		this.usuario_id = usuario_id2;
		this.parada_id = parada_id2;
		this.puntoVenta_id = puntoVenta_id2;
		this.nombUsuario = nombUsuario2;
		this.apellidoPaterno = apellidoPaterno2;
		this.apellidoMaterno = apellidoMaterno2;
		this.cveParada = cveParada2;
		this.nombPuntoVenta = nombPuntoVenta2;
		this.descParada = descParada2;
		this.moneda_id = moneda_id2;
		this.equivalenciaPtoVtaId = equivalenciaPtoVtaId;
		this.empresaId = empresaId;
	}


	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public Long getUsuario_id() {
		return usuario_id;
	}

	public void setUsuario_id(Long usuario_id) {
		this.usuario_id = usuario_id;
	}

	public Integer getParada_id() {
		return parada_id;
	}

	public void setParada_id(Integer parada_id) {
		this.parada_id = parada_id;
	}

	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}

	public void setPuntoVenta_id(Integer puntoVenta_id) {
		this.puntoVenta_id = puntoVenta_id;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public String getApellidoPaterno() {
		return apellidoPaterno;
	}

	public void setApellidoPaterno(String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	public String getCveParada() {
		return cveParada;
	}

	public void setCveParada(String cveParada) {
		this.cveParada = cveParada;
	}

	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}

	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}

	/**
	 * Neither constructor covers this, although both set puntoVenta_id and nombPuntoVenta, so it
	 * must be set separately.
	 */
	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}

	public void setCvePuntoVenta(String cvePuntoVenta) {
		this.cvePuntoVenta = cvePuntoVenta;
	}

	public String getDescParada() {
		return descParada;
	}

	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}

	public String getNombEstacion() {
		return nombEstacion;
	}

	public void setNombEstacion(String nombEstacion) {
		this.nombEstacion = nombEstacion;
	}

	public String getDescMac() {
		return descMac;
	}

	public void setDescMac(String descMac) {
		this.descMac = descMac;
	}

	public Integer getEstacion_id() {
		return estacion_id;
	}

	public void setEstacion_id(Integer estacion_id) {
		this.estacion_id = estacion_id;
	}

	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}

	public Integer getMoneda_id() {
		return moneda_id;
	}

	public void setMoneda_id(Integer moneda_id) {
		this.moneda_id = moneda_id;
	}

	public Boolean getInicioTurno() {
		return inicioTurno;
	}

	public void setInicioTurno(Boolean inicioTurno) {
		this.inicioTurno = inicioTurno;
	}

	public Long getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(Long numCorte) {
		this.numCorte = numCorte;
	}

	public Integer getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(Integer numCaja) {
		this.numCaja = numCaja;
	}

	public String getEquivalenciaPtoVtaId() {
		return equivalenciaPtoVtaId;
	}

	public void setEquivalenciaPtoVtaId(String equivalenciaPtoVtaId) {
		this.equivalenciaPtoVtaId = equivalenciaPtoVtaId;
	}

	public Long getRegistroUsuarioId() {
		return registroUsuarioId;
	}

	public void setRegistroUsuarioId(Long registroUsuarioId) {
		this.registroUsuarioId = registroUsuarioId;
	}

	public String getIndConexionBancaria() {
		return indConexionBancaria;
	}

	public void setIndConexionBancaria(String indConexionBancaria) {
		this.indConexionBancaria = indConexionBancaria;
	}

	public Integer getUsuarioSesionId() {
		return usuarioSesionId;
	}

	public void setUsuarioSesionId(Integer usuarioSesionId) {
		this.usuarioSesionId = usuarioSesionId;
	}

	public String getEmpresaPuntoVenta() {
		return empresaPuntoVenta;
	}

	public void setEmpresaPuntoVenta(String empresaPuntoVenta) {
		this.empresaPuntoVenta = empresaPuntoVenta;
	}

	public String getRangoMadrugada() {
		return rangoMadrugada;
	}

	public void setRangoMadrugada(String rangoMadrugada) {
		this.rangoMadrugada = rangoMadrugada;
	}

	public String getRangoDia() {
		return rangoDia;
	}

	public void setRangoDia(String rangoDia) {
		this.rangoDia = rangoDia;
	}

	public String getRangoTarde() {
		return rangoTarde;
	}

	public void setRangoTarde(String rangoTarde) {
		this.rangoTarde = rangoTarde;
	}

	public String getRangoNoche() {
		return rangoNoche;
	}

	public void setRangoNoche(String rangoNoche) {
		this.rangoNoche = rangoNoche;
	}

	/**
	 * Null on objects built with the default or twelve-argument constructor until set here.
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

}
