package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.transporte.boleto.DatosBoletoServicioAdic;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the data printed on a ticket.
 */
public class DatosBoletoComun
{
	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);
	
	/**
	 * Scale for the printed total in getValorTotalTarifa.
	 */
	private static Integer SCALE = 2;
	
	private String	 folio;
	private String origen;
	private String destino;
	private String fecha;
	private String asiento;
	private String precio;
	private String servicio;
	private String adicional;
	private String pasajero;
	private String tPasaje;
	private String empresa;
	private String rfc;
	private String tPago;
	private String tPago2;
	private String tPago3;
	private String nombre;
	private String cveOrigenViajen;
	private String cveDestinoViajen;
	private String unidad;
	private String leyendaBoleto;
	private String fecVigencia;
	private String fecHorChegada;
	private String leyendaAsientos;
	private String descFormasPago;
	private String formaPagoOriginal1;
	private String formaPagoOriginal2;
	private String formaPagoOriginal3;
	private String corrida;
	private String seriePreimpresa;
	private String folioPreimpreso;
	private String anden;
	private String marca;
	
	private String saldoTarjetaSA;
	private String numTarjetaSA;
	private String puntosAcumulados;
	
	private String cvePuntoVenta;
	private String cveUsuario;
	private String leyendaPagoDiferencia;
	
	/**
	 * The time-of-day ranges start as "" so their getters return "" rather than null until set.
	 */
	private String rangoMadrugada = "";
	private String rangoDia = "";
	private String rangoTarde = "";
	private String rangoNoche = "";
	
	private String fechaVenta;
	private String leyendaExtraviado;
	
	private String nomWifi;
	private String passWifi;
	
	private String dscConvenio;
	
	private Short numPiso;
	
	private String importeTaxaEmbarque;
	private String importeSeguro;
	private String importePedagio;
	private String importeOutros;	
	
	/**
	 * Starts as an empty list so getListProdServ is not null unless a caller sets null.
	 */
	private List<DatosBoletoServicioAdic> listProdServ = new ArrayList<>();
	
	private String numpuntoventa;
	private String numruta;
	
	private String linha;

	private String empresaCnpj;
	private String empresaComplemento;
	private String empresaLogradouro;
	private String empresaNumero;
	private String empresaTelefone;
	private String descLevante;
	private String descViajeRedondo;
	private String tipoCanalVenta;
	
	
	public void setTipoCanalVenta(String tipoCanalVenta){
		this.tipoCanalVenta = tipoCanalVenta;
	}
	public String getEmpresaCnpj() {
		return empresaCnpj;
	}

	public void setEmpresaCnpj(String empresaCnpj) {
		this.empresaCnpj = empresaCnpj;
	}
	
	public String getEmpresaComplemento() {
		return empresaComplemento;
	}

	public void setEmpresaComplemento(String empresaComplemento) {
		this.empresaComplemento = empresaComplemento;
	}

	public String getEmpresaLogradouro() {
		return empresaLogradouro;
	}

	public void setEmpresaLogradouro(String empresaLogradouro) {
		this.empresaLogradouro = empresaLogradouro;
	}

	public String getEmpresaNumero() {
		return empresaNumero;
	}

	public void setEmpresaNumero(String empresaNumero) {
		this.empresaNumero = empresaNumero;
	}

	public String getEmpresaTelefone() {
		return empresaTelefone;
	}

	public void setEmpresaTelefone(String empresaTelefone) {
		this.empresaTelefone = empresaTelefone;
	}

	public String getDescLevante() {
		return descLevante;
	}

	public void setDescLevante(String descLevante) {
		this.descLevante = descLevante;
	}
	
	public String getDescViajeRedondo() {
		return descViajeRedondo;
	}
	
	public void setDescViajeRedondo(String descViajeRedondo) {
	   this.descViajeRedondo = descViajeRedondo;     
	}
	
	/**
	 * This shares the field with getDescViajeRedondo, so setting either pair overwrites the other.
	 */
	public String getDescRodapeViajeRedondo() {
		return descViajeRedondo;
	}
	
	public void setDescRodapeViajeRedondo(String descViajeRedondo) {
	   this.descViajeRedondo = descViajeRedondo;        
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getNumruta() {
		return numruta;
	}

	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}
	
	
	public String getSaldoTarjetaSA() {
		return saldoTarjetaSA;
	}

	public void setSaldoTarjetaSA(String saldoTarjetaSA) {
		this.saldoTarjetaSA = saldoTarjetaSA;
	}

	public String getNumTarjetaSA() {
		return numTarjetaSA;
	}

	public void setNumTarjetaSA(String numTarjetaSA) {
		this.numTarjetaSA = numTarjetaSA;
	}

	public String getPuntosAcumulados() {
		return puntosAcumulados;
	}

	public void setPuntosAcumulados(String puntosAcumulados) {
		this.puntosAcumulados = puntosAcumulados;
	}

	public List<DatosBoletoServicioAdic> getListProdServ() {
		return listProdServ;
	}

	public void setListProdServ(List<DatosBoletoServicioAdic> listProdServ) {
		this.listProdServ = listProdServ;
	}

	public String getCorrida() {
		return corrida;
	}

	public void setCorrida(String corrida) {
		this.corrida = corrida;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	public String getAnden() {
		return anden;
	}

	public void setAnden(String anden) {
		this.anden = anden;
	}
	
	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getFormaPagoOriginal1() {
		return formaPagoOriginal1;
	}

	public void setFormaPagoOriginal1(String formaPagoOriginal1) {
		this.formaPagoOriginal1 = formaPagoOriginal1;
	}

	public String getFormaPagoOriginal2() {
		return formaPagoOriginal2;
	}

	public void setFormaPagoOriginal2(String formaPagoOriginal2) {
		this.formaPagoOriginal2 = formaPagoOriginal2;
	}

	public String getFormaPagoOriginal3() {
		return formaPagoOriginal3;
	}

	public void setFormaPagoOriginal3(String formaPagoOriginal3) {
		this.formaPagoOriginal3 = formaPagoOriginal3;
	}
	
	
	public String getCveOrigenViajen() {
		return cveOrigenViajen;
	}

	public void setCveOrigenViajen(String cveOrigenViajen) {
		this.cveOrigenViajen = cveOrigenViajen;
	}

	public String getCveDestinoViajen() {
		return cveDestinoViajen;
	}

	public void setCveDestinoViajen(String cveDestinoViajen) {
		this.cveDestinoViajen = cveDestinoViajen;
	}

	public String getFolio(){
		return folio;
	}

	public void setFolio(String folio){
		this.folio = folio;
	}

	public String getOrigen(){
		return origen;
	}
	
	public String getRodapeOrigen(){
		return getOrigen();
	}

	public void setOrigen(String origen){
		this.origen = origen;
	}

	public String getDestino(){
		return destino;
	}
	
	public String getRodapeDestino(){
		return getDestino();
	}
	

	public void setDestino(String destino){
		this.destino = destino;
	}

	public String getFecha(){
		return fecha;
	}

	/**
	 * fecha is parsed with FORMATO_DATE_TIME_NOSEC, and only the time part is returned. If fecha
	 * is blank or cannot be parsed, the raw fecha is returned, so callers may get the full string
	 * or null.
	 */
	public String getHora(){
		
		try
		{
			if (StringUtils.isNotBlank(fecha))
			{
				log.info("Data: " + fecha);
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
				return ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_TIME_NOSEC, fechaDate	).trim();
			}
					
		}catch(Throwable e)
		{
			log.error(e.getMessage());
			return fecha;
		}
		return fecha;
		
	}
	
	/**
	 * Unlike getHora, only null is checked here. A blank value reaches the parser, fails, and
	 * comes back unchanged through the catch.
	 */
	public String getFechaSimple(){		
		try {			
			if (fecha != null){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
				String strDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE, fechaDate	);
				return	strDate;
			}
					
		}catch(Throwable e){
			return fecha;
		}
		return fecha;		
	}
	
	/**
	 * getWeekdays() has an empty slot at index 0, so the Calendar.DAY_OF_WEEK values 1 to 7 index
	 * it directly. Names come from the default locale and are upper-cased. On parse failure the
	 * raw fecha is returned instead of a day name.
	 */
	public String getNomDia(){
		
		try {			
			if (fecha != null){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
	            Calendar fechaCalendar = Calendar.getInstance();
	            fechaCalendar.setTime(fechaDate);
	            String[] dayNames = new DateFormatSymbols().getWeekdays();
	            return dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase();
			}
					
		}catch(Throwable e){
			return fecha;
		}
		return fecha;		
	}

	public void setFecha(String fecha){
		this.fecha = fecha;
	}

	public String getAsiento(){
		return asiento;
	}

	public void setAsiento(String asiento){
		this.asiento = asiento;
	}

	public String getPrecio(){
		return precio;
	}

	public void setPrecio(String precio){
		this.precio = precio;
	}

	public String getServicio(){
		return servicio;
	}

	public void setServicio(String servicio){
		this.servicio = servicio;
	}

	public String getAdicional(){
		return adicional;
	}

	public void setAdicional(String adicional){
		this.adicional = adicional;
	}

	public String getPasajero(){
		return pasajero;
	}

	public void setPasajero(String pasajero){
		this.pasajero = pasajero;
	}

	public String gettPasaje(){
		return tPasaje;
	}

	public void settPasaje(String tPasaje){
		this.tPasaje = tPasaje;
	}

	public String getEmpresa(){
		return empresa;
	}

	public void setEmpresa(String empresa){
		this.empresa = empresa;
	}

	public String getRfc(){
		return rfc;
	}

	public void setRfc(String rfc){
		this.rfc = rfc;
	}

	/**
	 * When getTipoTarjeta() is not null it replaces the stored payment type. gettPagoOriginal
	 * returns the stored value unchanged.
	 */
	public String gettPago(){
		if(null != this.getTipoTarjeta()){
			return this.getTipoTarjeta();
		}else{
			return tPago;
		}
	}
	
	/**
	 * The stored payment type, ignoring any card type that gettPago would prefer.
	 */
	public String gettPagoOriginal(){
			return tPago;
	}
	
	//metodo para el footer del boleto
	public String gettRodapePago(){
		return gettPago();
	}

	public void settPago(String tPago){
		this.tPago = tPago;
	}

	public String getNombre(){
		return nombre;
	}

	public void setNombre(String nombre){
		this.nombre = nombre;
	}

	public String getUnidad(){
		return unidad;
	}

	public void setUnidad(String unidad){
		this.unidad = unidad;
	}

	public String getLeyendaBoleto(){
		return leyendaBoleto;
	}

	public void setLeyendaBoleto(String leyendaBoleto){
		this.leyendaBoleto = leyendaBoleto;
	}

	public String getTPago2(){
		if(null != this.getTipoTarjeta2()){
			return this.getTipoTarjeta2();
		}else{
			return tPago2;
		}
	}
	
	/**
	 * The stored second payment type, ignoring the card type that getTPago2 prefers.
	 */
	public String getTPago2Original(){
			return tPago2;
	}

	public void setTPago2(String pago2){
		tPago2 = pago2;
	}

	public String getTPago3(){
		if(null != this.getTipoTarjeta3()){
			return this.getTipoTarjeta3();
		}else{
			return tPago3;
		}
	}
	
	/**
	 * The stored third payment type, ignoring the card type that getTPago3 prefers.
	 */
	public String getTPago3Original(){
			return tPago3;
	}

	public void setTPago3(String pago3){
		tPago3 = pago3;
	}

	/**
	 * fecVigencia must be in FORMATO_DATE. The output is the weekday name, a space, then
	 * dd/MMM/yyyy in the default locale, so both the day and month names follow that locale.
	 * Unparseable input is returned as stored.
	 */
	public String getFecVigencia(){
		try{
			if (fecVigencia != null) {
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE, fecVigencia	);
				
				Calendar fechaCalendar = Calendar.getInstance();
				fechaCalendar.setTime(fechaDate);
				
				SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
				String strDate = formatterDate.format(fechaDate);
				String[] dayNames = new DateFormatSymbols().getWeekdays();
				return new StringBuilder(dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase()).append(" ").append(strDate).toString();

			}
		}catch(Throwable e){
			return fecVigencia;
		}
		return fecVigencia;
	}
	
	/**
	 * Returns only HH:mm of the arrival date-time, or the raw value when it is null or
	 * unparseable.
	 */
	public String getFecHorChegada(){
		try{
			if (fecHorChegada != null) {
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecHorChegada	);				
				return	ManejaFecha.getFechaHoraFormatada("HH:mm", fechaDate	).trim();
			}
		}catch(Throwable e){
			return fecHorChegada;
		}
		return fecHorChegada;
	}

	public void setFecHorChegada(String fecHorChegada)
	{
		this.fecHorChegada = fecHorChegada;
	}

	public String getDescFormasPago()
	{
		return descFormasPago;
	}

	public void setDescFormasPago(String descFormasPago)
	{
		this.descFormasPago = descFormasPago;
	}
	
	
	/**
	 * Joins the three payment types with "/", skipping any that are null or blank. Example:
	 * "EFECTIVO", "", "TARJETA" gives "EFECTIVO/TARJETA". All three blank gives "". It reads the
	 * raw tPago fields, not the card-type overrides from gettPago.
	 */
	public void initDescFormasPago()
	{
		StringBuilder dscPagos = new StringBuilder("");
		String separadorFormaPago = "/";
		if (tPago != null && !tPago.trim().equals(""))
			dscPagos.append(tPago).append(separadorFormaPago);
		if (tPago2 != null && !tPago2.trim().equals(""))
			dscPagos.append(tPago2).append(separadorFormaPago);
		if (tPago3 != null && !tPago3.trim().equals(""))
			dscPagos.append(tPago3);
	
		// Finalmente dejarla quitada la diagonal al final
		if(dscPagos.toString().trim().isEmpty())
			descFormasPago = "";
		else if (dscPagos.substring(dscPagos.length() - 1, dscPagos.length()).equals("/"))
			descFormasPago = dscPagos.substring(0, dscPagos.length() - 1).toString();
		else
			descFormasPago = dscPagos.toString();
	}
	
	

	public void setFecVigencia(String fecVigencia)
	{
		this.fecVigencia = fecVigencia;
	}

	public String getLeyendaAsientos()
	{
		return leyendaAsientos;
	}

	public void setLeyendaAsientos(String leyendaAsientos)
	{
		this.leyendaAsientos = leyendaAsientos;
	}


	public String getCvePuntoVenta()
	{
		return cvePuntoVenta;
	}


	public void setCvePuntoVenta(String cvePuntoVenta)
	{
		this.cvePuntoVenta = cvePuntoVenta;
	}
	
	
	public String getCveUsuario()
	{
		return cveUsuario;
	}


	public void setCveUsuario(String cveUsuario)
	{
		this.cveUsuario = cveUsuario;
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


	public String getLeyendaPagoDiferencia() {
		return leyendaPagoDiferencia;
	}


	public void setLeyendaPagoDiferencia(String leyendaPagoDiferencia) {
		this.leyendaPagoDiferencia = leyendaPagoDiferencia;
	}
	
	public String getFechaVenta() {
		return fechaVenta;
	}


	public void setFechaVenta(String fechaVenta) {
		this.fechaVenta = fechaVenta;
	}
	
	
	public String getLeyendaExtraviado() {
		return leyendaExtraviado;
	}


	public void setLeyendaExtraviado(String leyendaExtraviado) {
		this.leyendaExtraviado = leyendaExtraviado;
	}
	
	
	public String getNomWifi() {
		return nomWifi;
	}


	public void setNomWifi(String nomWifi) {
		this.nomWifi = nomWifi;
	}


	public String getPassWifi() {
		return passWifi;
	}


	public void setPassWifi(String passWifi) {
		this.passWifi = passWifi;
	}
	
	
	public String getDscConvenio() {
		return dscConvenio;
	}


	public void setDscConvenio(String dscConvenio) {
		this.dscConvenio = dscConvenio;
	}
	
	
	public Short getNumPiso() {
		return numPiso;
	}


	public void setNumPiso(Short numPiso) {
		this.numPiso = numPiso;
	}
	
	/**
	 * Prints the current date in the same dd/MMM/yyyy pattern and default locale that
	 * getFecVigencia uses.
	 */
	public static void main(String[] args)
	{
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
		String strDate = formatterDate.format(new Date());
		System.out.println(strDate);
		
	}
	
	
	public String getLinha() {
		return linha;
	}


	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getRodapeDe(){
		return getCveOrigenViajen();
	}
	
	public String getRodapePara(){
		return getCveDestinoViajen();
	}
	
	public String getRodapeNome(){
		return getNombre();
	}
	
	public String getRodapeDocumento(){
		return getDocumentoPassageiro();
	}
	
	/**
	 * The footer phone number is always empty.
	 */
	public String getRodapeTel(){
		return "";
	}
	
	public String getRodapeDataViagem(){
		return getFechaSimple();		
	}
	
	public String getRodapeHoraViagem(){
		return getHora();		
	}
	
	public String getRodapeEmpresa(){
		return getEmpresa();		
	}
	
	public String getRodapeDataEmissao(){
		return getDataEmissao();		
	}
	
	public String getDataEmissao3(){
		return getDataEmissao();		
	}
	
	/**
	 * fecha is both parsed and reformatted with dd/MM/yy, so any time after the date is ignored by
	 * parse. Only ParseException is caught: a null fecha throws out of this method, and an
	 * unparseable one gives "".
	 */
	public String getDataEmbarqueYY(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		try {
			return sdf.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same as getDataEmbarqueYY but with a four-digit year. A null fecha is not caught here
	 * either.
	 */
	public String getDataEmbarque(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			return sdf.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public String getRodapeCveUsuario(){
		return getCveUsuario();
	}
	
	public String getRodapeCorrida(){
		return getCorrida();
	}
	
	/**
	 * Returns only the last character of the run number, for example "1234" gives "4". An empty or
	 * null corrida throws.
	 */
	public String getCorridaUltimoCampo(){
		return new String(String.valueOf(getCorrida().charAt(getCorrida().length()-1)));
	}
	
	public String getRodapeCorridaUltimoCampo(){
		return getCorridaUltimoCampo();
	}
	
	public String getRodapeFolio(){
		return getFolio();
	}
	
	public String getRodapeAsiento(){
		return getAsiento();
	}
	public String getCabecalhoAsiento(){
		return getAsiento();
	}
	

	
	public String getRodapePlataforma(){
		return getPlataforma();		
	}
	
	public String getRodapeValorTotalTarifa() {
		return getValorTotalTarifa();
	}
	
	public String getRodapeValorTotalTarifaSemSeguro(){
		return getValorTotalTarifaSemSeguro();
	}
	
	public String getRodapeFolio1(){
		return getFolio();
	}
	
	/**
	 * Returns getTipoTarjeta2() directly, with no fallback to tPago2. getTPago2 has that fallback.
	 */
	public String gettRodapePago2(){
		return getTipoTarjeta2();
		
	}
	/*
	 * Inicio de las propiedades para los detalle de precios  
	 */
	public String getValorTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	
	public void setValorTaxaEmbarque(String importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	
	public String getValorSeguro() {
		return importeSeguro;
	}
	
	public void setValorSeguro(String importeSeguro) {
		this.importeSeguro = importeSeguro;
	}
	
	public String getValorPedagio() {
		return importePedagio;
	}
	
	public void setValorPedagio(String importePedagio) {
		this.importePedagio = importePedagio;
	}
	
	public String getValorOutros() {
		return importeOutros;
	}
	
	public String getRodapeValorOutros()
	{
		return getValorOutros();
	}
	
	public void setValorOutros(String importeOutros) {
		this.importeOutros = importeOutros;
	}
	
	public String getCabecalhoValorTotalTarifa() {
		return getValorTotalTarifa();
	}

	/**
	 * Adds insurance, boarding fee, others, toll and fare, skipping null or empty amounts.
	 * Example: seguro "1.50", taxa "2.00", precio "1,000.00" gives "1003.50". With every amount
	 * empty the result is "0.00".
	 */
	public String getValorTotalTarifa()
	{
		
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty())
			total = total.add(new BigDecimal(importeSeguro));

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty())
			total = total.add(new BigDecimal(importeTaxaEmbarque));

		if (importeOutros != null && !importeOutros.isEmpty())
			total = total.add(new BigDecimal(importeOutros));

		if (importePedagio != null && !importePedagio.isEmpty())
			total = total.add(new BigDecimal(importePedagio));

		// Only the fare has its thousands commas stripped, so "1,000.00" reads as 1000.00. The
		// other amounts go straight to BigDecimal and throw NumberFormatException if they hold a
		// comma.
		if (precio != null && !precio.isEmpty())
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));

		// setScale(2) with no rounding mode throws ArithmeticException when the sum has more than
		// two decimals that are not zero, so each amount must have at most two significant
		// decimals. A sum with fewer decimals is padded, so "3.5" prints as "3.50".
		return total.setScale(SCALE).toString();
	}
}
