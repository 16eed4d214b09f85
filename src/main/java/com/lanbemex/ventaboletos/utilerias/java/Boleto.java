/*
 * Holds one ticket's ids, passenger text fields and money amounts. getPrecioTotal combines the
 * amounts, and equalsBolven_id matches a ticket against an id given as text. The get...Desc and
 * get...Cve methods turn the origin, destination or brand id into text by looking it up in a
 * ManejaXML table passed in by the caller. Money fields start at zero, and their setters replace
 * null with zero, so the total stays computable. The full constructor instead stores whatever it
 * is given.
 */
package com.lanbemex.ventaboletos.utilerias.java;

import com.lanbemex.ventaboletos.utilerias.ManejaXML;

import java.util.List;

/*
 * 	Constructor que servirá para reconstruir el objeto Boleto
 * metodo que verifica si el boleto enviado tiene el bolven_id indicado
 * metodo que regrese el precio total incluyendo impuestos y descuentos, cobros.
 * 
 * getters and setters. 
 */
public class Boleto {
	
	protected Long bolven_id = null;
	protected Long tipoBoleto_id = null;
	/**
	 * The full constructor does not set this; only setFolio_id fills it.
	 */
	protected String folio_id = null;
	protected Integer marca_id = null;
	protected Long origen_id =null;
	protected Long  destino_id = null;
	/**
	 * The five money fields start at zero, so getPrecioTotal works on an object built with the
	 * empty constructor.
	 */
	protected Float precio = new Float(0.0f);
	protected String nombrePasajero = null;
	protected String telefono = null;
	protected String asiento = null;
	protected Float valorIva = new Float(0.0f);
	protected Float valorCargosAdicionales = new Float(0.0f);
	protected Float valorDescuento = new Float(0.0f);
	protected Float valorCargosExtras = new Float(0.0f);
	protected Long claseServicio_id = null;
	protected Long promocion_id = null;

	public Boleto(){
		
	}
	
	/**
	 * Stores each argument as given: unlike the money setters, it does not turn null into zero,
	 * and it leaves folio_id null.
	 */
	public Boleto(Long bolven_id, Long tipoBoleto_id, Integer marca_id, Long origen_id, Long destino_id, String nombrePasajero, 
			String asiento, Float precio, Float valorIva, Float valorCargosAdicionales, Float valorDescuento, Float valorCargosExtras, 
			String telefono, Long claseServicio_id, Long promocion_id){
		this.bolven_id = bolven_id;
		this.tipoBoleto_id = tipoBoleto_id;
		this.marca_id = marca_id;
		this.origen_id = origen_id;
		this.destino_id = destino_id;
		this.nombrePasajero = nombrePasajero;
		this.precio = precio;
		this.valorIva = valorIva;
		this.valorCargosAdicionales = valorCargosAdicionales;
		this.valorDescuento = valorDescuento;
		this.valorCargosExtras = valorCargosExtras;
		this.asiento =asiento;
		this.telefono = telefono;
		this.promocion_id = promocion_id;
		this.claseServicio_id = claseServicio_id;
	}
	
	/**
	 * Returns false for a null ticket. Otherwise the ticket's bolven_id must be set, and the text
	 * is parsed with new Long, which throws NumberFormatException for non-numeric text. The
	 * comparison is by value, so "0042" matches 42.
	 */
	public static boolean equalsBolven_id(Boleto b, String bolven_id) {
		if (b==null)
			return false;
		
		if (b.bolven_id.equals(new Long(bolven_id)))
			return true;
		else
			return false;
	}
	
	/**
	 * Adds price, IVA, additional charges and extra charges, then subtracts the discount, in float
	 * arithmetic: 100 + 16 + 5 - 10 + 2 gives 113.
	 */
	public Float getPrecioTotal() {
		return new Float(precio.floatValue()
				+ valorIva.floatValue() + valorCargosAdicionales.floatValue()
				-valorDescuento.floatValue() + valorCargosExtras.floatValue());
	}
	
	public Long getBolven_id() {
		return bolven_id;
	}
	public void setBolven_id(Long bolven_id) {
		this.bolven_id = bolven_id;
	}

	public Long getDestino_id() {
		return destino_id;
	}
	public void setDestino_id(Long destino_id) {
		this.destino_id = destino_id;
	}

	public String getFolio_id() {
		return folio_id;
	}
	public void setFolio_id(String folio_id) {
		this.folio_id = folio_id;
	}

	public Integer getMarca_id() {
		return marca_id;
	}
	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}

	public Long getOrigen_id() {
		return origen_id;
	}
	public void setOrigen_id(Long origen_id) {
		this.origen_id = origen_id;
	}

	/**
	 * Returns "" when origen_id is null, when the TERMINAL lookup returns no rows, or when
	 * descTerminal is null. Otherwise it returns descTerminal from the first row, which is cast to
	 * Object[] with columns in the order named.
	 */
	public String getOrigenDesc(ManejaXML miTablaTerminal) {
		if (origen_id == null)
			return new String ("");
		else {
			String miNombre = new String ("");
			List miTerminal = miTablaTerminal.getHijos("TERMINAL", 
					new String[] {"terminal_id", "descTerminal"}, true, 
					0, origen_id.toString());
			if (miTerminal.size() > 0) {
				Object[] misDatos = (Object[]) miTerminal.get(0);
				miNombre = misDatos[1] == null ? "" : misDatos[1].toString();
			}
			return miNombre;
		}
	}

	/**
	 * Same lookup and empty cases as getOrigenDesc, keyed by destino_id.
	 */
	public String getDestinoDesc(ManejaXML miTablaTerminal) {
		if (destino_id == null)
			return new String ("");
		else {
			String miNombre = new String ("");
			List miTerminal = miTablaTerminal.getHijos("TERMINAL", 
					new String[] {"terminal_id", "descTerminal"}, true, 
					0, destino_id.toString());
			if (miTerminal.size() > 0) {
				Object[] misDatos = (Object[]) miTerminal.get(0);
				miNombre = misDatos[1] == null ? "" : misDatos[1].toString();
			}
			return miNombre;
		}
	}
	
	/**
	 * Looks up origen_id as parada_id in the PARADA table and returns cveParada from the first
	 * row, with the same "" cases as getOrigenDesc.
	 */
	public String getOrigenCve(ManejaXML miTablaParada) {
		if (origen_id == null)
			return new String ("");
		else {
			String miNombre = new String ("");
			List miTerminal = miTablaParada.getHijos("PARADA", 
					new String[] {"parada_id", "cveParada"}, true, 
					0, origen_id.toString());
			if (miTerminal.size() > 0) {
				Object[] misDatos = (Object[]) miTerminal.get(0);
				miNombre = misDatos[1] == null ? "" : misDatos[1].toString();
			}
			return miNombre;
		}
	}

	/**
	 * Same as getOrigenCve, keyed by destino_id.
	 */
	public String getDestinoCve(ManejaXML miTablaParada) {
		if (destino_id == null)
			return new String ("");
		else {
			String miNombre = new String ("");
			List miTerminal = miTablaParada.getHijos("PARADA", 
					new String[] {"parada_id", "cveParada"}, true, 
					0, destino_id.toString());
			if (miTerminal.size() > 0) {
				Object[] misDatos = (Object[]) miTerminal.get(0);
				miNombre = misDatos[1] == null ? "" : misDatos[1].toString();
			}
			return miNombre;
		}
	}
	
	/**
	 * Looks up marca_id in the MARCA table and returns nombMarca from the first row. It returns ""
	 * when the id is null, nothing is found or the column is null.
	 */
	public String getMarcaDesc(ManejaXML miTablaMarca) {
		if (marca_id == null)
			return new String ("");
		else {
			String miNombre = new String ("");
			List miMarca = miTablaMarca.getHijos("MARCA", 
					new String[] {"marca_id", "nombMarca"}, true, 
					0, marca_id.toString());
			if (miMarca.size() > 0) {
				Object[] misDatos = (Object[]) miMarca.get(0);
				miNombre = misDatos[1] == null ? "" : misDatos[1].toString();
			}
			return miNombre;
		}
	}
	
	public Float getPrecio() {
		return precio;
	}
	/**
	 * Null becomes zero, as in the other money setters, so values set through setters never leave
	 * a null for getPrecioTotal to unbox.
	 */
	public void setPrecio(Float precio) {
		this.precio = precio == null ? new Float(0.0f) : precio;
	}

	public String getNombrePasajero() {
		return nombrePasajero;
	}
	public void setNombrePasajero(String nombrePasajero) {
		this.nombrePasajero = nombrePasajero;
	}
	
	public String getAsiento() {
		return asiento;
	}
	public void setAsiento(String asiento) {
		this.asiento = asiento;
	}
	
	public Float getValorCargosAdicionales() {
		return valorCargosAdicionales;
	}
	public void setValorCargosAdicionales(Float valorCargosAdicionales) {
		this.valorCargosAdicionales = valorCargosAdicionales == null ? new Float(0.0f) : valorCargosAdicionales;
	}
	
	public Float getValorCargosExtras() {
		return valorCargosExtras;
	}
	public void setValorCargosExtras(Float valorCargosExtras) {
		this.valorCargosExtras = valorCargosExtras == null ? new Float(0.0f) : valorCargosExtras;
	}
	
	public Float getValorDescuento() {
		return valorDescuento;
	}
	public void setValorDescuento(Float valorDescuento) {
		this.valorDescuento = valorDescuento == null ? new Float(0.0f) : valorDescuento;
	}
	
	public Float getValorIva() {
		return valorIva;
	}
	public void setValorIva(Float valorIva) {
		this.valorIva = valorIva == null ? new Float(0.0f) : valorIva;
	}
	
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public Long getTipoBoleto_id() {
		return tipoBoleto_id;
	}

	public void setTipoBoleto_id(Long tipoBoleto_id) {
		this.tipoBoleto_id = tipoBoleto_id;
	}

	public Long getClaseServicio_id() {
		return claseServicio_id;
	}

	public void setClaseServicio_id(Long claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}
}
