/*
 * Holds one sales station's configuration: its stop, point of sale, cash-box number, pinpad and
 * printer settings, and the per-company Sitef and RioCard data. The three printer-name setters
 * read a one-character prefix from the incoming name, strip it, and record it in shared flags, so
 * isImpressoraSempreOnline reflects a '+' seen by any of them. Several getters normalise stored
 * values on the way out: null Boolean indicators read as false, and the server log date is hidden
 * once its day count passes five.
 */
package com.lanbemex.ventaboletos.seguridad;

import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.transporte.login.ItemEstacionImpresora;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class Estacion {
	
	/** Prazo máximo, em dias, para impressão dos logs do servidor */
	private static final int PERIODO_MAXIMO_DE_DIAS_PERMITIDO_PARA_LOG = 5;
	
	private Long				id;
	private Parada 				parada;
	private PuntoVenta			puntoVenta;
	private Long				numCaja;
    private Integer 			numPortaPinpad;
	private String 				indConexionBancaria;
	private Integer				indImpresionPinPad;
	private Boolean 			indPausarImpressora;
	private Boolean				indTerminalMultiplo;
	private String 				nomeImpressoraRelatorio;
	private String 				nomeImpressoraSeguro;
	private String 				nomeImpressoraBPe;
	private EstacionSitef		estacionSitef;
	private EstacionRioCard		estacionRioCard;
	/**
	 * Source for getEmpresasEstacion, which reads the company id of each item in list order.
	 */
	private List<ItemEstacionImpresora> lsItemEstacionImpresora;
	/**
	 * Set by setNomeImpressoraRelatorio from a leading '*' or by setImpressoraRelatorioDeskjet;
	 * defaults to false.
	 */
	private boolean				isImpressoraRelatorioDeskjet;
	private Boolean 			usaCartaoLibercard;
	private Integer				tipoImpressoraRelatorio;
	private Boolean				indMapaViagemImpTermica;
	/**
	 * Shared by the report, insurance and BPe name setters; each of them only ever sets it to
	 * true, so once set it stays true until setImpressoraSempreOnline(false) is called.
	 */
	private boolean				isImpressoraSempreOnline;
	private Date 				dtMaximaPrintLogServidor;
	private Boolean				indExibeQrcodePinpad;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}
	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	public Parada getParada() {
		return parada;
	}
	public void setParada(Parada terminal) {
		this.parada = terminal;
	}
	public Long getNumCaja() {
		return numCaja;
	}
	public void setNumCaja(Long numCaja) {
		this.numCaja = numCaja;
	}
	public String getIndConexionBancaria() {
		return indConexionBancaria;
	}
	public void setIndConexionBancaria(String indConexionBancaria) {
		this.indConexionBancaria = indConexionBancaria;
	}
	public Integer getIndImpresionPinPad() {
		return indImpresionPinPad;
	}
	public void setIndImpresionPinPad(Integer indImpresionPinPad) {
		this.indImpresionPinPad = indImpresionPinPad;
	}
	public Boolean getIndPausarImpressora() {
		return indPausarImpressora;
	}
	public void setIndPausarImpressora(Boolean indPausarImpressora) {
		this.indPausarImpressora = indPausarImpressora;
	}
	public String getNomeImpressoraRelatorio() {
		return nomeImpressoraRelatorio;
	}
	public void setNomeImpressoraRelatorio(String nomeImpressoraRelatorio) {
		// A prefix is only honoured when the trimmed name has at least two characters, so a bare
		// "*" or "+" is stored as is. The prefix test reads charAt(0) of the untrimmed string, so
		// a leading space hides the prefix.
		if(nomeImpressoraRelatorio != null && nomeImpressoraRelatorio.trim().length() > 1) {
			// Example: "*LASER" stores "LASER" and sets the deskjet flag; "+LASER" stores "LASER"
			// and sets the always-online flag. Only one prefix is stripped, so "*+LASER" becomes
			// "+LASER" with just the deskjet flag set.
			if(nomeImpressoraRelatorio.charAt(0) == '*'){				
				isImpressoraRelatorioDeskjet = true;
				nomeImpressoraRelatorio = nomeImpressoraRelatorio.substring(1, nomeImpressoraRelatorio.length());
			} else if (nomeImpressoraRelatorio.startsWith("+")) {
				setImpressoraSempreOnline(true);
				nomeImpressoraRelatorio = nomeImpressoraRelatorio.substring(1, nomeImpressoraRelatorio.length());
			}
		}
		// A name without a prefix does not clear a flag set by an earlier call.
		this.nomeImpressoraRelatorio = nomeImpressoraRelatorio;
	}
	public EstacionSitef getEstacionSitef() {
		return estacionSitef;
	}
	public void setEstacionSitef(EstacionSitef estacionSitef) {
		this.estacionSitef = estacionSitef;
	}
	public List<ItemEstacionImpresora> getLsItemEstacionImpresora() {
		return lsItemEstacionImpresora;
	}
	public void setLsItemEstacionImpresora(List<ItemEstacionImpresora> lsItemEstacionImpresora) {
		this.lsItemEstacionImpresora = lsItemEstacionImpresora;
	}
	public String getNomeImpressoraSeguro() {
		return nomeImpressoraSeguro;
	}
	public void setNomeImpressoraSeguro(String nomeImpressoraSeguro) {
		// Only '+' is recognised here; a leading '*' stays part of the name. Example: "+TERM"
		// stores "TERM" and turns on the always-online flag.
		if (StringUtils.isNotBlank(nomeImpressoraSeguro) && nomeImpressoraSeguro.trim().length() > 1 && nomeImpressoraSeguro.startsWith("+")) {
				setImpressoraSempreOnline(true);
				nomeImpressoraSeguro = nomeImpressoraSeguro.substring(1, nomeImpressoraSeguro.length());
		}
		this.nomeImpressoraSeguro = nomeImpressoraSeguro;
	}
	
	
	public EstacionRioCard getEstacionRioCard() {
		return estacionRioCard;
	}
	public void setEstacionRioCard(EstacionRioCard estacionRioCard) {
		this.estacionRioCard = estacionRioCard;
	}
	/**
	 * Lista de empresas associadas à estação
	 */
	public List<Integer> getEmpresasEstacion() {
		List<Integer> lsEmpresaEstacion = new ArrayList<>();
		// Requires the item list to have been set; a null list makes this loop throw
		// NullPointerException. Duplicate company ids are kept, one per item.
		for (ItemEstacionImpresora iei : this.lsItemEstacionImpresora) {
			lsEmpresaEstacion.add(iei.getEmpresaId());
		}
		return lsEmpresaEstacion;
	}
	public boolean isImpressoraRelatorioDeskjet() {
		return isImpressoraRelatorioDeskjet;
	}	
	
	public Integer getNumPortaPinpad() {
		return numPortaPinpad;
	}
	public void setNumPortaPinpad(Integer numPortaPinpad) {
		this.numPortaPinpad = numPortaPinpad;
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
	public Integer getTipoImpressoraRelatorio() {
		return tipoImpressoraRelatorio;
	}
	public void setTipoImpressoraRelatorio(Integer tipoImpressoraRelatorio) {
		this.tipoImpressoraRelatorio = tipoImpressoraRelatorio;
	}
	public String getNomeImpressoraBPe() {
		return nomeImpressoraBPe;
	}
	
	public void setNomeImpressoraBPe(String nomeImpressoraBPe) {
		// Same '+' rule as the insurance printer: "+BPE1" is stored as "BPE1" and marks the
		// station always online.
		if(StringUtils.isNotBlank(nomeImpressoraBPe) && nomeImpressoraBPe.trim().length() > 1 && nomeImpressoraBPe.startsWith("+")){
			setImpressoraSempreOnline(true);
			nomeImpressoraBPe = nomeImpressoraBPe.substring(1, nomeImpressoraBPe.length());
		}
		
		this.nomeImpressoraBPe = nomeImpressoraBPe;
	}
	
	public boolean isImpressoraSempreOnline() {
		return isImpressoraSempreOnline;
	}
	public void setImpressoraSempreOnline(boolean isImpressoraSempreOnline) {
		this.isImpressoraSempreOnline = isImpressoraSempreOnline;
	}
	
	public void setImpressoraRelatorioDeskjet(boolean isImpressoraRelatorioDeskjet) {
		this.isImpressoraRelatorioDeskjet = isImpressoraRelatorioDeskjet;
	}
	public Boolean getIndMapaViagemImpTermica() {
		// A never-set indicator reads as false, so callers can unbox the result without a null
		// check.
		return indMapaViagemImpTermica==null ? Boolean.FALSE : indMapaViagemImpTermica;
	}
	public void setIndMapaViagemImpTermica(Boolean indMapaViagemImpTermica) {
		this.indMapaViagemImpTermica = indMapaViagemImpTermica;
	}
	public Date getDtMaximaPrintLogServidor() {
		// The check runs on every call against the current clock, so the same stored date can be
		// returned at one moment and read as null later.
		if(isPeriodoPermitidoParaLog()) {
			return dtMaximaPrintLogServidor;
		}
		return null;
	}
	
	private boolean isPeriodoPermitidoParaLog() {
		// A null date fails at once; otherwise the day count from now to the stored date, as
		// computed by ManejaFecha.quantidadeDias, must not exceed the five-day limit.
		if(dtMaximaPrintLogServidor != null && ManejaFecha.quantidadeDias(new Date(), dtMaximaPrintLogServidor) <= PERIODO_MAXIMO_DE_DIAS_PERMITIDO_PARA_LOG) {
			return true;
		}
		
		return false;
	}
	
	public void setDtMaximaPrintLogServidor(Date dtMaximaPrintLogServidor) {
		this.dtMaximaPrintLogServidor = dtMaximaPrintLogServidor;
	}
	public Boolean getIndExibeQrcodePinpad() {
		// BooleanUtils.toBoolean maps null to false, so this getter never returns null even though
		// the field can hold it.
		return BooleanUtils.toBoolean(indExibeQrcodePinpad);
	}
	public void setIndExibeQrcodePinpad(Boolean indExibeQrcodePinpad) {
		this.indExibeQrcodePinpad = indExibeQrcodePinpad;
	}
}
