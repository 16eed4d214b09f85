/*
 * Holds the text of one printed ticket for an additional service, covering route, passenger,
 * payment and eighteen policy lines, all as Strings. It is filled either by the no-arg constructor
 * plus setters or by the 36-argument constructor. Getters return values as stored, except
 * getFecha, which reformats the stored date on every call using formatters shared by all
 * instances. Nothing is validated or converted on the way in.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatosBoletoServicioAdic {
	
	/**
	 * Leaves every field at its initializer, so every getter returns an empty string until a
	 * setter runs; getFecha also returns "" because parsing "" fails and the raw value comes back.
	 */
	public DatosBoletoServicioAdic(){

	}
	
	/**
	 * Fields start as empty strings rather than null, but the full constructor and the setters
	 * store whatever they receive, null included.
	 */
	private String nombServicio = "";
	private String numTransaccion = "";
	private String cveOrigen = "";
	private String descOrigen = "";
	private String cveDestino = "";
	private String descDestino = "";
	private String fecha = "";
	private String asiento = "";
	private String unidad = "";
	private String nombre = "";
	private String tipoPasajero = "";
	private String empresa = "";
	private String rfc = "";
	private String tipoPago = "";
	private String tipoPago2 = "";
	private String tipoPago3 = "";
	private String numFolio = "";
	/**
	 * Not among the full constructor's parameters, so it stays "" unless setPrecio is called.
	 */
	private String precio = "";
		
	public String getPrecio() {
		return precio;
	}

	public void setPrecio(String precio) {
		this.precio = precio;
	}

	public String getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}

	public String getTipoPago2() {
		return tipoPago2;
	}

	public void setTipoPago2(String tipoPago2) {
		this.tipoPago2 = tipoPago2;
	}

	public String getTipoPago3() {
		return tipoPago3;
	}

	public void setTipoPago3(String tipoPago3) {
		this.tipoPago3 = tipoPago3;
	}

	/**
	 * Declared after the first accessors, but field initializers run before any constructor body,
	 * so these also start as "" before the constructor assigns them.
	 */
	private String folioPreimpreso = "";
	/**
	 * Eighteen separate policy text lines, each with its own getter and setter. There is no array
	 * or count, so adding a line means a new field, an accessor pair and a constructor parameter.
	 */
	private String descPoliticaLinea1 = "";
	private String descPoliticaLinea2 = "";
	private String descPoliticaLinea3 = "";
	private String descPoliticaLinea4 = "";
	private String descPoliticaLinea5 = "";
	private String descPoliticaLinea6 = "";
	private String descPoliticaLinea7 = "";
	private String descPoliticaLinea8 = "";
	private String descPoliticaLinea9 = "";
	private String descPoliticaLinea10 = "";
	private String descPoliticaLinea11 = "";
	private String descPoliticaLinea12 = "";
	private String descPoliticaLinea13 = "";
	private String descPoliticaLinea14 = "";
	private String descPoliticaLinea15 = "";
	private String descPoliticaLinea16 = "";
	private String descPoliticaLinea17 = "";
	private String descPoliticaLinea18 = "";
	
	/**
	 * Assigns 36 arguments by position. tipoPago2, tipoPago3 and numFolio come last, after the
	 * eighteen policy lines rather than next to tipoPago, and precio has no parameter. Because
	 * every parameter is a String, a misplaced argument still compiles.
	 */
	public DatosBoletoServicioAdic (String nombServicio, 
			                        String numTransaccion, 
                                    String cveOrigen, 
                                    String descOrigen,
                                    String cveDestino, 
                                    String descDestino, 
                                    String fecha, 
                                    String asiento, 
                                    String unidad, 
                                    String nombre, 
                                    String tipoPasajero,
                                    String empresa, 
                                    String rfc, 
                                    String tipoPago, 
                                    String folioPreimpreso, 
                                    String descPoliticaLinea1, 
                                    String descPoliticaLinea2,
                                    String descPoliticaLinea3, 
                                    String descPoliticaLinea4, 
                                    String descPoliticaLinea5, 
                                    String descPoliticaLinea6,
                                    String descPoliticaLinea7, 
                                    String descPoliticaLinea8, 
                                    String descPoliticaLinea9, 
                                    String descPoliticaLinea10,
                                    String descPoliticaLinea11,
                                    String descPoliticaLinea12,
                                    String descPoliticaLinea13,
                                    String descPoliticaLinea14,
                                    String descPoliticaLinea15,
                                    String descPoliticaLinea16,
                                    String descPoliticaLinea17,
                                    String descPoliticaLinea18,
                                    String tipoPago2,
                                    String tipoPago3,
                                    String numFolio){
		this.nombServicio = nombServicio;
		this.numTransaccion = numTransaccion;
		this.cveOrigen = cveOrigen;
		this.descOrigen = descOrigen;
		this.cveDestino = cveDestino;
		this.descDestino = descDestino;
		this.fecha = fecha;
		this.asiento = asiento;
		this.unidad = unidad;
		this.nombre = nombre;
		this.tipoPasajero = tipoPasajero;
		this.empresa = empresa;
		this.rfc = rfc;
		this.tipoPago = tipoPago;
		this.folioPreimpreso = folioPreimpreso;
		this.descPoliticaLinea1 = descPoliticaLinea1;
		this.descPoliticaLinea2 = descPoliticaLinea2;
		this.descPoliticaLinea3 = descPoliticaLinea3;
		this.descPoliticaLinea4 = descPoliticaLinea4;
		this.descPoliticaLinea5 = descPoliticaLinea5;
		this.descPoliticaLinea6 = descPoliticaLinea6;
		this.descPoliticaLinea7 = descPoliticaLinea7;
		this.descPoliticaLinea8 = descPoliticaLinea8;
		this.descPoliticaLinea9 = descPoliticaLinea9;
		this.descPoliticaLinea10 = descPoliticaLinea10;
		this.descPoliticaLinea11 = descPoliticaLinea11;
		this.descPoliticaLinea12 = descPoliticaLinea12;
		this.descPoliticaLinea13 = descPoliticaLinea13;
		this.descPoliticaLinea14 = descPoliticaLinea14;
		this.descPoliticaLinea15 = descPoliticaLinea15;
		this.descPoliticaLinea16 = descPoliticaLinea16;
	    this.descPoliticaLinea17 = descPoliticaLinea17;
	    this.descPoliticaLinea18 = descPoliticaLinea18;
	    this.tipoPago2 = tipoPago2;
	    this.tipoPago3 = tipoPago3;
	    this.numFolio = numFolio;
	}

	public String getNombServicio() {
		return nombServicio;
	}

	public void setNombServicio(String nombServicio) {
		this.nombServicio = nombServicio;
	}	
	
	public String getNumTransaccion() {
		return numTransaccion;
	}

	public void setNumTransaccion(String numTransaccion) {
		this.numTransaccion = numTransaccion;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
/**
 * Created once and shared by every instance. sdfDateTime defines the only input layout getFecha
 * accepts, and sdfDate and sdfTime rebuild the date and time parts of its output.
 */
private static SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm");
private static SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
private static SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
	// Returns the date as "WEEKDAY dd/MM/yyyy HH:mm", or the raw value if it cannot be parsed
	public String getFecha() {
		
		// Any failure inside this block, not only a parse error, falls back to returning the raw
		// stored value.
		try {
		// A null fecha skips formatting and reaches the final return, so the getter yields null.
		if(fecha != null){
		// parse reads from the start of the text and does not need to consume all of it, so
		// characters after the minutes are ignored. A value holding only dd/MM/yyyy throws, and
		// the raw value is returned. Default lenient parsing rolls out-of-range fields over
		// instead of failing, so a day of 32 becomes the first day of the next month.
		Date fechaDate = sdfDateTime.parse(fecha);		
	    // The Calendar uses the default time zone, like the formatters, and is needed here only to
	    // read the day of the week.
	    Calendar fechaCalendar = Calendar.getInstance();        
	    fechaCalendar.setTime(fechaDate);  
	    SimpleDateFormat sdf = new SimpleDateFormat( "dd/MMM/yyyy",  Locale.getDefault() );	    
	    // Formats the parsed date instead of reusing the input text, so rolled-over or
	    // single-digit fields come out normalized as dd/MM/yyyy.
	    String strDate = sdfDate.format(fechaDate);
	    sdf = new SimpleDateFormat( "HH:mm",  Locale.getDefault() );	    	     
	    DateFormatSymbols symbols = new DateFormatSymbols();	    
	    // getWeekdays follows the default locale. Its index 0 holds an empty string and Sunday
	    // sits at index 1, which lines up with Calendar.DAY_OF_WEEK values 1 to 7.
	    String weekdays[] = symbols.getWeekdays();	    
	    // For example, DAY_OF_WEEK 3 selects weekdays[3], which is Tuesday in an English locale,
	    // so the result starts with TUESDAY.
	    String strWeekDay = weekdays [ fechaCalendar.get(Calendar.DAY_OF_WEEK) ];
	    // The output begins with a weekday name, so it no longer matches sdfDateTime. If it is
	    // passed back through setFecha, later getFecha calls fail to parse it and return it
	    // unchanged, so the weekday is never added twice.
	    return strWeekDay.toUpperCase() + " " + strDate + " " + sdfTime.format(fechaDate);
		}
		} catch (Throwable e) {
			return fecha;	
			}
		
		// Reached only when fecha is null, since the block above either returns or throws.
		return fecha;
	}

	/**
	 * Stores the text unchanged, because formatting happens only on read. The stored value has to
	 * stay in dd/MM/yyyy HH:mm for getFecha to expand it.
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getAsiento() {
		return asiento;
	}

	public void setAsiento(String asiento) {
		this.asiento = asiento;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTipoPasajero() {
		return tipoPasajero;
	}

	public void setTipoPasajero(String tipoPasajero) {
		this.tipoPasajero = tipoPasajero;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getTipoPago() {
		return tipoPago;
	}

	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}

	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	/**
	 * These policy line accessors store and return each line unchanged. An unset line reads as ""
	 * only when the no-arg constructor was used.
	 */
	public String getDescPoliticaLinea1() {
		return descPoliticaLinea1;
	}

	public void setDescPoliticaLinea1(String descPoliticaLinea1) {
		this.descPoliticaLinea1 = descPoliticaLinea1;
	}

	public String getDescPoliticaLinea2() {
		return descPoliticaLinea2;
	}

	public void setDescPoliticaLinea2(String descPoliticaLinea2) {
		this.descPoliticaLinea2 = descPoliticaLinea2;
	}

	public String getDescPoliticaLinea3() {
		return descPoliticaLinea3;
	}

	public void setDescPoliticaLinea3(String descPoliticaLinea3) {
		this.descPoliticaLinea3 = descPoliticaLinea3;
	}

	public String getDescPoliticaLinea4() {
		return descPoliticaLinea4;
	}

	public void setDescPoliticaLinea4(String descPoliticaLinea4) {
		this.descPoliticaLinea4 = descPoliticaLinea4;
	}

	public String getDescPoliticaLinea5() {
		return descPoliticaLinea5;
	}

	public void setDescPoliticaLinea5(String descPoliticaLinea5) {
		this.descPoliticaLinea5 = descPoliticaLinea5;
	}

	public String getDescPoliticaLinea6() {
		return descPoliticaLinea6;
	}

	public void setDescPoliticaLinea6(String descPoliticaLinea6) {
		this.descPoliticaLinea6 = descPoliticaLinea6;
	}

	public String getDescPoliticaLinea7() {
		return descPoliticaLinea7;
	}

	public void setDescPoliticaLinea7(String descPoliticaLinea7) {
		this.descPoliticaLinea7 = descPoliticaLinea7;
	}

	public String getDescPoliticaLinea8() {
		return descPoliticaLinea8;
	}

	public void setDescPoliticaLinea8(String descPoliticaLinea8) {
		this.descPoliticaLinea8 = descPoliticaLinea8;
	}

	public String getDescPoliticaLinea9() {
		return descPoliticaLinea9;
	}

	public void setDescPoliticaLinea9(String descPoliticaLinea9) {
		this.descPoliticaLinea9 = descPoliticaLinea9;
	}

	public String getDescPoliticaLinea10() {
		return descPoliticaLinea10;
	}

	public void setDescPoliticaLinea10(String descPoliticaLinea10) {
		this.descPoliticaLinea10 = descPoliticaLinea10;
	}

	public String getDescPoliticaLinea11() {
		return descPoliticaLinea11;
	}

	public void setDescPoliticaLinea11(String descPoliticaLinea11) {
		this.descPoliticaLinea11 = descPoliticaLinea11;
	}

	public String getDescPoliticaLinea12() {
		return descPoliticaLinea12;
	}

	public void setDescPoliticaLinea12(String descPoliticaLinea12) {
		this.descPoliticaLinea12 = descPoliticaLinea12;
	}

	public String getDescPoliticaLinea13() {
		return descPoliticaLinea13;
	}

	public void setDescPoliticaLinea13(String descPoliticaLinea13) {
		this.descPoliticaLinea13 = descPoliticaLinea13;
	}

	public String getDescPoliticaLinea14() {
		return descPoliticaLinea14;
	}

	public void setDescPoliticaLinea14(String descPoliticaLinea14) {
		this.descPoliticaLinea14 = descPoliticaLinea14;
	}

	public String getDescPoliticaLinea15() {
		return descPoliticaLinea15;
	}

	public void setDescPoliticaLinea15(String descPoliticaLinea15) {
		this.descPoliticaLinea15 = descPoliticaLinea15;
	}

	public String getDescPoliticaLinea16() {
		return descPoliticaLinea16;
	}

	public void setDescPoliticaLinea16(String descPoliticaLinea16) {
		this.descPoliticaLinea16 = descPoliticaLinea16;
	}

	public String getDescPoliticaLinea17() {
		return descPoliticaLinea17;
	}

	public void setDescPoliticaLinea17(String descPoliticaLinea17) {
		this.descPoliticaLinea17 = descPoliticaLinea17;
	}

	public String getDescPoliticaLinea18() {
		return descPoliticaLinea18;
	}

	public void setDescPoliticaLinea18(String descPoliticaLinea18) {
		this.descPoliticaLinea18 = descPoliticaLinea18;
	}
}
