/*
 * Holds, as a plain mutable bean, the context of one user session at a point of sale: user
 * identity, stop, sale point, station, currency, shift and cash-box numbers, printer names,
 * card-terminal settings, fee settings and company lists. An instance is filled by one of five
 * constructors, where the wider ones reuse narrower ones, and then completed field by field
 * through setters. Nothing here validates or copies the values passed in. Most accessors read and
 * write a field directly, but three Boolean getters turn null into false and the time-zone setter
 * stores the sum of two arguments.
 */
package com.lanbemex.ventaboletos.transporte.login;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemUsuarioUbicacion {

	private String cveUsuario;
	private Long usuarioId;
	private Integer paradaId;
	private Integer puntoVentaId;
	private String nombUsuario;
	private String apellidoPaterno;
	private String apellidoMaterno;
	private String cveParada;
	private String nombPuntoVenta;
	private String cvePuntoVenta;
	private String descParada;
	private String razonSocial;
	private Boolean usaCartaoLibercard;
	private Integer tempoDevolucaoPassagem;
	private PuntoVentaStatusAprobacion statusAprobacionPntVenta;
	private String nombEstacion;
	private String descMac;
	private Integer estacionId;
	private Integer monedaId;
	private String monedaSigla;
	
	/**
	 * Like most Boolean flags here, it starts null. Only inicioTurno has a FALSE default, and only
	 * three getters substitute FALSE for null.
	 */
	private Boolean indBloqueiaTipoPassagem;
	
	/**
	 * Starts as FALSE instead of null, so getInicioTurno returns FALSE when the flag was never
	 * set; passing null to the setter removes that default.
	 */
	private Boolean inicioTurno = Boolean.FALSE;
	private Long numCorte;
	private Integer numCaja;
	private String equivalenciaPtoVtaId;
	private Long registroUsuarioId;
	private String indConexionBancaria;
	private Integer usuarioSesionId;
	private String empresaPuntoVenta;
	/**
	 * The four range strings start empty rather than null, so code that reads them before any
	 * setter runs gets "" and can call string methods without a null check. Their setters accept
	 * null, which undoes this.
	 */
	private String rangoMadrugada = "";
	private String rangoDia = "";
	private String rangoTarde = "";
	private String rangoNoche = "";
	private Integer empresaId;
	private String mail;
	/**
	 * Primitive, so it is false until set and can never be null, unlike the Boolean flags around
	 * it. Its accessor uses the is prefix and returns the primitive.
	 */
	private boolean depositoBancario;
	private Integer tipoUsuarioId;
	private Boolean indMapaViagemImpTermica;
	
	private String pvDescCorreo;
	private String pvNombre;
	private String pvDirecCalle;
	private String pvDirecNumero;
	private String pvDirecColonia;
	private String pvDirecCodPostal;
	private String pvDirecNomCiudad;
	private String pvDirecNomEstado;
	private String pvNumTelefonico;
	private Integer indPinPadImpresoraPropia;
	private Boolean indPausarImpressora;
	private Boolean indTerminalMultiplo;
	/**
	 * Both company id lists are created empty with the instance, so their getters return a usable
	 * list even when no setter ran. The getters hand out this same list object, so adding to the
	 * returned list changes this instance.
	 */
	private List<Long> pvEmpresasId = new ArrayList<Long>();
	private List<Long> pvEmpresasValidaPreimpresoId = new ArrayList<Long>();
	private String mensajeError;
	/**
	 * Primitive byte, so an unset stop type reads as 0 rather than null.
	 */
	private byte tipoParada;
	private String nomeImpressora;
	private String nomeArquivoLayout;
	private String nomeImpressoraRelatorio;
	private Integer tipoImpressoraRelatorio;
	private String nomeImpressoraSeguro;
	private String nomeImpressoraBPe;
	private Boolean indvalidastock;
	private Boolean indPermisoTasaEmbarque;
	
	private Boolean usaCrtlEstCentral;
	private String numpuntoventa;
	private Date dtMaximaPrintLogServidor;

	/**
	 * Declared without an access modifier, so classes in this package can read and replace it
	 * directly as well as through its getter and setter.
	 */
	List<ItemDadosSitef> lsDadosSitef;
	/**
	 * This list, like the other item lists, stays null until its setter runs; only the two company
	 * id lists above start empty.
	 */
	private List<ItemEstacionImpresora> lsItemEstacionImpresora;
	private List<ItemDadosRioCard> lsDadosRioCard;

	private Integer tiempoCancelacion;
	
	private Integer estadoId;
	private String nombEstado;
	private String cveEstado;
	/**
	 * Holds an already-combined offset. The two-argument setter stores the sum of its parts and
	 * the widest constructor stores its argument as is, so the separate parts are never kept.
	 */
	private Integer diferenciaHuso;
	private java.util.List<ItemEmpresaSeguro> lsItemEmpresaSeguro;
	private Byte tipoPuntoVentaId;
	private Integer perfilId;
	private Integer numPortaPinpad;
	private List<ItemEmpresaPuntoVenta> lsItemEmpresaPuntoVentas;
	private Boolean indUsaTaxaConversao;
	private String custom;
	
	private Boolean indUsaTaxaConveniencia;
	/**
	 * The fee percentage and its maximum are set only by the constructor that takes them or by
	 * their own setters; every other constructor leaves both null.
	 */
	private BigDecimal taxaConvenienciaPorc;
	private BigDecimal maximoTaxaConveniencia;

	private Boolean indExibeQrcodePinpad;
	
	private Boolean indTaxaConvenienciaPuntoVentaOrgaoConcedente;
	
	/**
	 * Leaves every field at its declared default: FALSE for inicioTurno, "" for the four ranges,
	 * empty lists for the two company id lists, zero or false for the primitives and null for
	 * everything else.
	 */
	public ItemUsuarioUbicacion(){
	}
	
	
	/**
	 * Sets the twelve identity, stop, sale-point, currency and equivalence fields from its
	 * arguments one to one, storing null as given. Company id, user type, sale-point number, fee
	 * and state fields stay at their defaults.
	 */
	public ItemUsuarioUbicacion(String cveUsuarioAux, Long usuarioIdAux, Integer paradaIdAux, Integer puntoVentaIdAux, String nombUsuarioAux, String apellidoPaternoAux, String apellidoMaternoAux, String cveParadaAux, String nombPuntoVentaAux, String descParadaAux, Integer monedaIdAux, String equivalenciaPtoVtaIdAux){
		super();
		this.cveUsuario 							= cveUsuarioAux;
		this.usuarioId 								= usuarioIdAux;
		this.paradaId 								= paradaIdAux;
		this.puntoVentaId 							= puntoVentaIdAux;
		this.nombUsuario 							= nombUsuarioAux;
		this.apellidoPaterno 						= apellidoPaternoAux;
		this.apellidoMaterno 						= apellidoMaternoAux;
		this.cveParada 								= cveParadaAux;
		this.nombPuntoVenta 						= nombPuntoVentaAux;
		this.descParada 							= descParadaAux;
		this.monedaId 								= monedaIdAux;
		this.equivalenciaPtoVtaId 					= equivalenciaPtoVtaIdAux;
	}
	
	/**
	 * Repeats the twelve assignments of the previous constructor instead of calling it, then also
	 * sets empresaId and tipoUsuarioId. A field added to one of these two constructors must be
	 * added to the other by hand to keep them in step.
	 */
	public ItemUsuarioUbicacion(String cveUsuarioAux, Long usuarioIdAux, Integer paradaIdAux, Integer puntoVentaIdAux, String nombUsuarioAux, String apellidoPaternoAux, String apellidoMaternoAux, String cveParadaAux, String nombPuntoVentaAux, String descParadaAux, Integer monedaIdAux, String equivalenciaPtoVtaIdAux,Integer empresaIdAux,Integer tipoUsuarioIdAux){
		super();
		this.cveUsuario 							= cveUsuarioAux;
		this.usuarioId 								= usuarioIdAux;
		this.paradaId 								= paradaIdAux;
		this.puntoVentaId 							= puntoVentaIdAux;
		this.nombUsuario 							= nombUsuarioAux;
		this.apellidoPaterno 						= apellidoPaternoAux;
		this.apellidoMaterno 						= apellidoMaternoAux;
		this.cveParada 								= cveParadaAux;
		this.nombPuntoVenta 						= nombPuntoVentaAux;
		this.descParada 							= descParadaAux;
		this.monedaId 								= monedaIdAux;
		this.equivalenciaPtoVtaId 					= equivalenciaPtoVtaIdAux;
		this.empresaId 								= empresaIdAux;
		this.tipoUsuarioId 							= tipoUsuarioIdAux;
	}
	
	/**
	 * Delegates to the fourteen-argument constructor, so the first fourteen arguments land in the
	 * same fields, and only then stores the sale-point number.
	 */
	public ItemUsuarioUbicacion(String cveUsuarioAux,Long usuarioIdAux, Integer paradaIdAux, Integer  puntoVentaIdAux, String nombUsuarioAux, String apellidoPaternoAux, String apellidoMaternoAux, String cveParadaAux, String nombPuntoVentaAux, String descParadaAux, Integer monedaIdAux, String equivalenciaPtoVtaIdAux,Integer empresaIdAux, Integer tipoUsuarioIdAux, String numpuntoventa){
		this(cveUsuarioAux,usuarioIdAux,paradaIdAux,puntoVentaIdAux,nombUsuarioAux,apellidoPaternoAux,apellidoMaternoAux,cveParadaAux,nombPuntoVentaAux,descParadaAux,monedaIdAux,equivalenciaPtoVtaIdAux,empresaIdAux,tipoUsuarioIdAux);
		this.numpuntoventa							= numpuntoventa;
	}

	/**
	 * Builds on the fifteen-argument constructor and then stores the two fee values; the argument
	 * called taxaConveniencia goes into taxaConvenienciaPorc. No relation between the two values
	 * is checked, and either may be null.
	 */
	public ItemUsuarioUbicacion(String cveUsuarioAux,Long usuarioIdAux, Integer paradaIdAux, Integer  puntoVentaIdAux, String nombUsuarioAux, String apellidoPaternoAux, String apellidoMaternoAux, String cveParadaAux, 
			String nombPuntoVentaAux, String descParadaAux, Integer monedaIdAux, String equivalenciaPtoVtaIdAux,Integer empresaIdAux, Integer tipoUsuarioIdAux, String numpuntoventa, BigDecimal taxaConveniencia, BigDecimal maximoTaxaConveniencia){
		this(cveUsuarioAux,usuarioIdAux,paradaIdAux,puntoVentaIdAux,nombUsuarioAux,apellidoPaternoAux,apellidoMaternoAux,cveParadaAux, nombPuntoVentaAux, descParadaAux, monedaIdAux,
				equivalenciaPtoVtaIdAux,empresaIdAux, tipoUsuarioIdAux, numpuntoventa);
		this.taxaConvenienciaPorc							= taxaConveniencia;
		this.maximoTaxaConveniencia							= maximoTaxaConveniencia;
	}

	/**
	 * Calls the fourteen-argument constructor rather than the fifteen-argument one, so it assigns
	 * numpuntoventa itself. It then stores the state id, state name and offset directly, bypassing
	 * the summing setter. cveEstado is not among its arguments and stays null until setCveEstado
	 * runs.
	 */
	public ItemUsuarioUbicacion(String cveUsuarioAux,Long usuarioIdAux, Integer paradaIdAux, Integer  puntoVentaIdAux, String nombUsuarioAux, String apellidoPaternoAux, String apellidoMaternoAux, String cveParadaAux, String nombPuntoVentaAux, String descParadaAux, Integer monedaIdAux, String equivalenciaPtoVtaIdAux,Integer empresaIdAux, Integer tipoUsuarioIdAux, String numpuntoventa,Integer estadoId, String nombEstado, Integer diferenciaHuso){
		this(cveUsuarioAux,usuarioIdAux,paradaIdAux,puntoVentaIdAux,nombUsuarioAux,apellidoPaternoAux,apellidoMaternoAux,cveParadaAux, nombPuntoVentaAux, descParadaAux, monedaIdAux,
				equivalenciaPtoVtaIdAux,empresaIdAux, tipoUsuarioIdAux);
		this.numpuntoventa							= numpuntoventa;
		this.estadoId								= estadoId;
		this.nombEstado								= nombEstado;
		this.diferenciaHuso 						= diferenciaHuso;
	}
	
	
	public String getCveUsuario() {
		return cveUsuario;
	}
	public void setCveUsuario(String cveUsuarioAux) {
		this.cveUsuario = cveUsuarioAux;
	}
	public Long getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Long usuarioIdAux) {
		this.usuarioId = usuarioIdAux;
	}
	public Integer getParadaId() {
		return paradaId;
	}
	public void setParadaId(Integer paradaIdAux) {
		this.paradaId = paradaIdAux;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaIdAux) {
		this.puntoVentaId = puntoVentaIdAux;
	}
	public String getNombUsuario() {
		return nombUsuario;
	}
	public void setNombUsuario(String nombUsuarioAux) {
		this.nombUsuario = nombUsuarioAux;
	}
	public String getApellidoPaterno() {
		return apellidoPaterno;
	}
	public void setApellidoPaterno(String apellidoPaternoAux) {
		this.apellidoPaterno = apellidoPaternoAux;
	}
	public String getApellidoMaterno() {
		return apellidoMaterno;
	}
	public void setApellidoMaterno(String apellidoMaternoAux) {
		this.apellidoMaterno = apellidoMaternoAux;
	}
	public String getCveParada() {
		return cveParada;
	}
	public void setCveParada(String cveParadaAux) {
		this.cveParada = cveParadaAux;
	}
	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}

	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}
	
	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}
	public void setCvePuntoVenta(String cvePuntoVentaAux) {
		this.cvePuntoVenta = cvePuntoVentaAux;
	}
	public String getDescParada() {
		return descParada;
	}
	public void setDescParada(String descParadaAux) {
		this.descParada = descParadaAux;
	}

	public String getNombEstacion() {
		return nombEstacion;
	}

	public void setNombEstacion(String nombEstacionAux) {
		this.nombEstacion = nombEstacionAux;
	}

	public String getDescMac() {
		return descMac;
	}

	public void setDescMac(String descMacAux) {
		this.descMac = descMacAux;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionIdAux) {
		this.estacionId = estacionIdAux;
	}

	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeErrorAux) {
		this.mensajeError = mensajeErrorAux;
	}

	public Integer getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(Integer monedaIdAux) {
		this.monedaId = monedaIdAux;
	}

	/**
	 * Returns FALSE for a new instance because of the field default, but null after
	 * setInicioTurno(null).
	 */
	public Boolean getInicioTurno() {
		return inicioTurno;
	}

	public void setInicioTurno(Boolean inicioTurnoAux) {
		this.inicioTurno = inicioTurnoAux;
	}

	public Long getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(Long numCorteAux) {
		this.numCorte = numCorteAux;
	}

	public Integer getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(Integer numCajaAux) {
		this.numCaja = numCajaAux;
	}

	public String getEquivalenciaPtoVtaId() {
		return equivalenciaPtoVtaId;
	}

	public void setEquivalenciaPtoVtaId(String equivalenciaPtoVtaIdAux) {
		this.equivalenciaPtoVtaId = equivalenciaPtoVtaIdAux;
	}

	public Long getRegistroUsuarioId() {
		return registroUsuarioId;
	}

	public void setRegistroUsuarioId(Long registroUsuarioIdAux) {
		this.registroUsuarioId = registroUsuarioIdAux;
	}

	public String getIndConexionBancaria() {
		return indConexionBancaria;
	}

	public void setIndConexionBancaria(String indConexionBancariaAux) {
		this.indConexionBancaria = indConexionBancariaAux;
	}

	public Integer getUsuarioSesionId() {
		return usuarioSesionId;
	}

	public void setUsuarioSesionId(Integer usuarioSesionIdAux) {
		this.usuarioSesionId = usuarioSesionIdAux;
	}

	public String getEmpresaPuntoVenta() {
		return empresaPuntoVenta;
	}

	public void setEmpresaPuntoVenta(String empresaPuntoVentaAux) {
		this.empresaPuntoVenta = empresaPuntoVentaAux;
	}

	/**
	 * Returns "" until a setter replaces the default, and the same holds for the other three range
	 * getters.
	 */
	public String getRangoMadrugada() {
		return rangoMadrugada;
	}

	public void setRangoMadrugada(String rangoMadrugadaAux) {
		this.rangoMadrugada = rangoMadrugadaAux;
	}

	public String getRangoDia() {
		return rangoDia;
	}

	public void setRangoDia(String rangoDiaAux) {
		this.rangoDia = rangoDiaAux;
	}

	public String getRangoTarde() {
		return rangoTarde;
	}

	public void setRangoTarde(String rangoTardeAux) {
		this.rangoTarde = rangoTardeAux;
	}

	public String getRangoNoche() {
		return rangoNoche;
	}

	public void setRangoNoche(String rangoNocheAux) {
		this.rangoNoche = rangoNocheAux;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaIdAux) {
		this.empresaId = empresaIdAux;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mailAux) {
		this.mail = mailAux;
	}

	public boolean isDepositoBancario() {
		return depositoBancario;
	}

	public void setDepositoBancario(boolean depositoBancarioAux) {
		this.depositoBancario = depositoBancarioAux;
	}

	public Integer getTipoUsuarioId() {
		return tipoUsuarioId;
	}

	public void setTipoUsuarioId(Integer tipoUsuarioIdAux) {
		this.tipoUsuarioId = tipoUsuarioIdAux;
	}
	
	

	public String getPvDescCorreo() {
		return pvDescCorreo;
	}



	public void setPvDescCorreo(String pvDescCorreoAux) {
		this.pvDescCorreo = pvDescCorreoAux;
	}



	public String getPvNombre() {
		return pvNombre;
	}



	public void setPvNombre(String pvNombreAux) {
		this.pvNombre = pvNombreAux;
	}



	public String getPvDirecCalle() {
		return pvDirecCalle;
	}



	public void setPvDirecCalle(String pvDirecCalleAux) {
		this.pvDirecCalle = pvDirecCalleAux;
	}



	public String getPvDirecNumero() {
		return pvDirecNumero;
	}



	public void setPvDirecNumero(String pvDirecNumeroAux) {
		this.pvDirecNumero = pvDirecNumeroAux;
	}



	public String getPvDirecColonia() {
		return pvDirecColonia;
	}



	public void setPvDirecColonia(String pvDirecColoniaAux) {
		this.pvDirecColonia = pvDirecColoniaAux;
	}



	public String getPvDirecCodPostal() {
		return pvDirecCodPostal;
	}



	public void setPvDirecCodPostal(String pvDirecCodPostalAux) {
		this.pvDirecCodPostal = pvDirecCodPostalAux;
	}



	public String getPvDirecNomCiudad() {
		return pvDirecNomCiudad;
	}



	public void setPvDirecNomCiudad(String pvDirecNomCiudadAux) {
		this.pvDirecNomCiudad = pvDirecNomCiudadAux;
	}



	public String getPvDirecNomEstado() {
		return pvDirecNomEstado;
	}



	public void setPvDirecNomEstado(String pvDirecNomEstadoAux) {
		this.pvDirecNomEstado = pvDirecNomEstadoAux;
	}



	public String getPvNumTelefonico() {
		return pvNumTelefonico;
	}



	public void setPvNumTelefonico(String pvNumTelefonicoAux) {
		this.pvNumTelefonico = pvNumTelefonicoAux;
	}



	/**
	 * Returns the list held by this instance, not a copy, so callers that add ids change it here.
	 * After setPvEmpresasId(null) it returns null.
	 */
	public List<Long> getPvEmpresasId() {
		return pvEmpresasId;
	}



	/**
	 * Replaces the held list with the caller's list object, so later changes made through the
	 * caller's reference show up here too.
	 */
	public void setPvEmpresasId(List<Long> pvEmpresasIdAux) {
		this.pvEmpresasId = pvEmpresasIdAux;
	}
	
	

	/**
	 * The flag is held as an Integer rather than a Boolean, and it is null when never set.
	 */
	public Integer getIndPinPadImpresoraPropia() {
		return indPinPadImpresoraPropia;
	}



	public void setIndPinPadImpresoraPropia(Integer indPinPadImpresoraPropiaAux) {
		this.indPinPadImpresoraPropia = indPinPadImpresoraPropiaAux;
	}
	
	

	public Boolean getIndPausarImpressora() {
		return indPausarImpressora;
	}



	public void setIndPausarImpressora(Boolean indPausarImpressora) {
		this.indPausarImpressora = indPausarImpressora;
	}



	
	/**
	 * Returns 0 when no stop type was set, since the field is a primitive byte.
	 */
	public byte getTipoParada() {
		return tipoParada;
	}

	public void setTipoParada(byte tipoParadaAux) {
		this.tipoParada = tipoParadaAux;
	}

	public String getNomeImpressora() {
		return nomeImpressora;
	}

	public void setNomeImpressora(String nomeImpressoraAux) {
		this.nomeImpressora = nomeImpressoraAux;
	}



	public String getNomeArquivoLayout() {
		return nomeArquivoLayout;
	}



	public void setNomeArquivoLayout(String nomeArquivoLayoutAux) {
		this.nomeArquivoLayout = nomeArquivoLayoutAux;
	}



	public String getNomeImpressoraRelatorio() {
		return nomeImpressoraRelatorio;
	}

	public void setNomeImpressoraRelatorio(String nomeImpressoraRelatorioAux) {
		this.nomeImpressoraRelatorio = nomeImpressoraRelatorioAux;
	}

	public Integer getTipoImpressoraRelatorio() {
		return tipoImpressoraRelatorio;
	}

	public void setTipoImpressoraRelatorio(Integer tipoImpressoraRelatorio) {
		this.tipoImpressoraRelatorio = tipoImpressoraRelatorio;
	}

	/**
	 * Returns the stored list or null; unlike the company id lists, no empty list exists by
	 * default.
	 */
	public List<ItemDadosSitef> getLsDadosSitef() {
		return lsDadosSitef;
	}

	public void setLsDadosSitef(List<ItemDadosSitef> lsDadosSitefAux) {
		this.lsDadosSitef = lsDadosSitefAux;
	}

	public Boolean getIndvalidastock() {
		return indvalidastock;
	}

	public void setIndvalidastock(Boolean indvalidastockAux) {
		this.indvalidastock = indvalidastockAux;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventaAux) {
		this.numpuntoventa = numpuntoventaAux;
	}

	public List<ItemEstacionImpresora> getLsItemEstacionImpresora() {
		return lsItemEstacionImpresora;
	}

	public void setLsItemEstacionImpresora(List<ItemEstacionImpresora> lsItemEstacionImpresoraAux) {
		this.lsItemEstacionImpresora = lsItemEstacionImpresoraAux;
	}

	public Integer getTiempoCancelacion() {
		return tiempoCancelacion;
	}

	public void setTiempoCancelacion(Integer tiempoCancelacionAux) {
		this.tiempoCancelacion = tiempoCancelacionAux;
	}
	
	/**
	 * Behaves like getPvEmpresasId: the empty list created with the instance is returned, live,
	 * unless a setter replaced it.
	 */
	public List<Long> getPvEmpresasValidaPreimpresoId() {
		return pvEmpresasValidaPreimpresoId;
	}

	public void setPvEmpresasValidaPreimpresoId(List<Long> pvEmpresasValidaPreimpresoIdAux) {
		// Passing null here makes the getter return null instead of the initial empty list.
		this.pvEmpresasValidaPreimpresoId = pvEmpresasValidaPreimpresoIdAux;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoIdAux) {
		this.estadoId = estadoIdAux;
	}

	
	public String getNombEstado() {
		return nombEstado;
	}

	public void setNombEstado(String nombEstadoAux) {
		this.nombEstado = nombEstadoAux;
	}

	public Integer getDiferenciaHuso() {
		return diferenciaHuso;
	}

	/**
	 * Stores the sum of both parts as one value: for example 2 and 1 give 3, and -6 with 0 gives
	 * -6. Both arguments are unboxed for the addition, so a null in either throws
	 * NullPointerException and leaves the field unchanged. The addition is int arithmetic, so a
	 * sum beyond the int range wraps. There is no single-value setter, so code holding an
	 * already-combined offset must pass it with 0 or use the widest constructor.
	 */
	public void setDiferenciaHuso(Integer tiempoHorHuso, Integer tiempoHorVerano) {
		this.diferenciaHuso = tiempoHorHuso+tiempoHorVerano;
	}

	public PuntoVentaStatusAprobacion getStatusAprobacionPntVenta() {
		return statusAprobacionPntVenta;
	}

	public void setStatusAprobacionPntVenta(PuntoVentaStatusAprobacion statusAprobacionPntVenta) {
		this.statusAprobacionPntVenta = statusAprobacionPntVenta;
	}


	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}

	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}





	/**
	 * Turns a null field into FALSE, so callers can unbox the result without a null check, and an
	 * explicit FALSE and a never-set value look the same. Unlike the other accessors it uses the
	 * is prefix while returning the Boolean wrapper.
	 */
	public Boolean isUsaCrtlEstCentral() {
		return usaCrtlEstCentral==null?Boolean.FALSE:usaCrtlEstCentral;
	}

	/**
	 * Stores null as given; the getter hides that by reporting FALSE.
	 */
	public void setUsaCrtlEstCentral(Boolean usaCrtlEstCentral) {
		this.usaCrtlEstCentral = usaCrtlEstCentral;
	}
	
	public String getNomeImpressoraSeguro() {
		return nomeImpressoraSeguro;
	}

	public void setNomeImpressoraSeguro(String nomeImpressoraSeguro) {
		this.nomeImpressoraSeguro = nomeImpressoraSeguro;
	}
	
	public List<ItemEmpresaSeguro> getLsItemEmpresaSeguro() {
		return lsItemEmpresaSeguro;
	}

	public void setLsItemEmpresaSeguro(List<ItemEmpresaSeguro> lsItemEmpresaSeguro) {
		this.lsItemEmpresaSeguro = lsItemEmpresaSeguro;
	}
	
	public String getCveEstado() {
		return cveEstado;
	}

	public void setCveEstado(String cveEstado) {
		this.cveEstado = cveEstado;
	}
	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	
	public List<ItemDadosRioCard> getLsDadosRioCard() {
		return lsDadosRioCard;
	}

	public void setLsDadosRioCard(List<ItemDadosRioCard> lsDadosRioCard) {
		this.lsDadosRioCard = lsDadosRioCard;
	}

	public Byte getTipoPuntoVentaId() {
		return tipoPuntoVentaId;
	}

	public void setTipoPuntoVentaId(Byte tipoPuntoVentaId) {
		this.tipoPuntoVentaId = tipoPuntoVentaId;
	}

	public Integer getPerfilId() {
		return perfilId;
	}

	public void setPerfilId(Integer perfilId) {
		this.perfilId = perfilId;
	}


	public Integer getNumPortaPinpad() {
		return numPortaPinpad;
	}


	public void setNumPortaPinpad(Integer numPortaPinpad) {
		this.numPortaPinpad = numPortaPinpad;
	}


	public List<ItemEmpresaPuntoVenta> getLsItemEmpresaPuntoVentas() {
		return lsItemEmpresaPuntoVentas;
	}

	public void setLsItemEmpresaPuntoVentas(List<ItemEmpresaPuntoVenta> lsItemEmpresaPuntoVentas) {
		this.lsItemEmpresaPuntoVentas = lsItemEmpresaPuntoVentas;
	}

	public Boolean getIndUsaTaxaConversao() {
		return indUsaTaxaConversao;
	}

	public void setIndUsaTaxaConversao(Boolean indUsaTaxaConversao) {
		this.indUsaTaxaConversao = indUsaTaxaConversao;
	}

	public Boolean getIndTerminalMultiplo() {
		return indTerminalMultiplo;
	}

	public void setIndTerminalMultiplo(Boolean indTerminalMultiplo) {
		this.indTerminalMultiplo = indTerminalMultiplo;
	}
	
	public Boolean getUsaCartaoLibercard() {
		return usaCartaoLibercard;
	}

	public void setUsaCartaoLibercard(Boolean usaCartaoLibercard) {
		this.usaCartaoLibercard = usaCartaoLibercard;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public Integer getTempoDevolucaoPassagem() {
		return tempoDevolucaoPassagem;
	}

	public void setTempoDevolucaoPassagem(Integer tempoDevolucaoPassagem) {
		this.tempoDevolucaoPassagem = tempoDevolucaoPassagem;
	}

	public Boolean getIndUsaTaxaConveniencia() {
		return indUsaTaxaConveniencia;
	}

	public void setIndUsaTaxaConveniencia(Boolean indUsaTaxaConveniencia) {
		this.indUsaTaxaConveniencia = indUsaTaxaConveniencia;
	}

	/**
	 * Set either here or through the constructor that takes the fee values; it stays null for
	 * instances built by any other constructor.
	 */
	public BigDecimal getTaxaConvenienciaPorc() {
		return taxaConvenienciaPorc;
	}

	public void setTaxaConvenienciaPorc(BigDecimal taxaConvenienciaPorc) {
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
	}

	public BigDecimal getMaximoTaxaConveniencia() {
		return maximoTaxaConveniencia;
	}

	public void setMaximoTaxaConveniencia(BigDecimal maximoTaxaConveniencia) {
		this.maximoTaxaConveniencia = maximoTaxaConveniencia;
	}
	public String getNomeImpressoraBPe() {
		return nomeImpressoraBPe;
	}

	public void setNomeImpressoraBPe(String nomeImpressoraBPe) {
		this.nomeImpressoraBPe = nomeImpressoraBPe;
	}

	/**
	 * Like isUsaCrtlEstCentral, reports FALSE when the field is null, so an unset value and an
	 * explicit FALSE both read as FALSE.
	 */
	public Boolean getIndMapaViagemImpTermica() {
		return indMapaViagemImpTermica==null?Boolean.FALSE:indMapaViagemImpTermica;
	}

	public void setIndMapaViagemImpTermica(Boolean indMapaViagemImpTermica) {
		this.indMapaViagemImpTermica = indMapaViagemImpTermica;
	}
	
	/**
	 * Returns the stored Date object itself, so changing it through the returned reference changes
	 * this instance's value.
	 */
	public Date getDtMaximaPrintLogServidor() {
		return dtMaximaPrintLogServidor;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object also change what the
	 * getter returns.
	 */
	public void setDtMaximaPrintLogServidor(Date dtMaximaPrintLogServidor) {
		this.dtMaximaPrintLogServidor = dtMaximaPrintLogServidor;
	}

	/**
	 * Gets the same null-to-false result as the other two defaulting getters by a different route:
	 * the literal false is autoboxed to Boolean.FALSE.
	 */
	public Boolean getIndExibeQrcodePinpad() {
		return indExibeQrcodePinpad!=null?indExibeQrcodePinpad:false;
	}

	public void setIndExibeQrcodePinpad(Boolean indExibeQrcodePinpad) {
		this.indExibeQrcodePinpad = indExibeQrcodePinpad;
	}

	public String getMonedaSigla() {
		return monedaSigla;
	}

	public void setMonedaSigla(String monedaSigla) {
		this.monedaSigla = monedaSigla;
	}

	/**
	 * Returns the field as is, so unlike the three defaulting getters it can yield null, and
	 * unboxing it directly in a condition would throw.
	 */
	public Boolean getIndBloqueiaTipoPassagem() {
		return indBloqueiaTipoPassagem;
	}

	public void setIndBloqueiaTipoPassagem(Boolean indBloqueiaTipoPassagem) {
		this.indBloqueiaTipoPassagem = indBloqueiaTipoPassagem;
	}


	/**
	 * Returns null when never set, like most flags here, so callers that need a plain boolean must
	 * handle null themselves.
	 */
	public Boolean getIndTaxaConvenienciaPuntoVentaOrgaoConcedente() {
		return indTaxaConvenienciaPuntoVentaOrgaoConcedente;
	}


	public void setIndTaxaConvenienciaPuntoVentaOrgaoConcedente(Boolean indTaxaConvenienciaPuntoVentaOrgaoConcedente) {
		this.indTaxaConvenienciaPuntoVentaOrgaoConcedente = indTaxaConvenienciaPuntoVentaOrgaoConcedente;
	}

}
