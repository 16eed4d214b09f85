/*
 * Holds a validation reply as three strings and turns the textual asigno flag into a boolean
 * through isValido.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemValidacionFolioCortesiaDir {

	
	private String asigno; 	
	private String mensaje; 	
	private String cortesiadireccionId;
	
	
	public ItemValidacionFolioCortesiaDir() {
		
		
	}


	public ItemValidacionFolioCortesiaDir(String asigno, String mensaje,
			String cortesiadireccionId) {
		super();
		this.asigno = asigno;
		this.mensaje = mensaje;
		this.cortesiadireccionId = cortesiadireccionId;
	}


	/**
	 * Matches only the exact lowercase text true, so TRUE or a padded value gives false; asigno
	 * must be non-null, because equals is called on it and the default constructor leaves it null.
	 */
	public boolean isValido()
	{
		boolean valido = false;
		
		if(this.asigno.equals("true"))
		{
			valido = true;
		}
		
		return valido;
	}
	
	/**
	 * Returns the raw asigno text, not the boolean computed by isValido.
	 */
	public String getValido() {
		return asigno;
	}


	public void setValido(String asigno) {
		this.asigno = asigno;
	}


	public String getMensaje() {
		return mensaje;
	}


	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}


	public String getCortesiadireccionId() {
		return cortesiadireccionId;
	}


	public void setCortesiadireccionId(String cortesiadireccionId) {
		this.cortesiadireccionId = cortesiadireccionId;
	}
	
}
