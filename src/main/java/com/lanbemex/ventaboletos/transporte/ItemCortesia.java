/*
 * Holds one courtesy record as thirteen plain fields, filled either all at once through the full
 * constructor or one at a time through setters after the empty constructor. Nothing here validates
 * or converts: identifiers keep their narrow numeric types, and the two validity dates and the
 * status stay as text. ItemCortesiaAGuardar carries an instance of it alongside the other records
 * of a ticket being saved.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemCortesia {
	private int cortesiaId;
	private int motivoviajeId;
	private int empleadoId;
	/**
	 * Held as byte, so only -128 to 127 fit; a caller narrowing an int must cast, and (byte) 200
	 * silently becomes -56.
	 */
	private byte claseservicioId;
	private byte tipocortesiaId;
	private int paradaIdOrigen;
	/**
	 * Held as short, range -32768 to 32767; wider values wrap when cast in.
	 */
	private short marcaId;
	private int paradaIdDestino;
	private String desccorreo;
	private String indtipoviaje;
	/**
	 * Kept as an unparsed string, like fecfinvigencia; no format is enforced and nothing here
	 * compares the two dates.
	 */
	private String feciniciovigencia;
	private String fecfinvigencia;
	private String ndstatus;
	
	/**
	 * Leaves numeric fields at zero and every String field null until the matching setter runs.
	 */
	public ItemCortesia(){}
	
	/**
	 * Arguments are assigned by position, and the two int stop ids sit on either side of the short
	 * marcaId, so an int value meant for marcaId needs an explicit cast to compile.
	 */
	public ItemCortesia(int cortesiaId, int motivoviajeId, int empleadoId, 
		byte claseservicioId, byte tipocortesiaId, int paradaIdOrigen, 
		short marcaId, int paradaIdDestino, String desccorreo, String indtipoviaje, 
		String feciniciovigencia, String fecfinvigencia, String ndstatus){
		this.cortesiaId=cortesiaId;
		this.motivoviajeId=motivoviajeId;
		this.empleadoId=empleadoId;
		this.claseservicioId=claseservicioId;
		this.tipocortesiaId=tipocortesiaId;
		this.paradaIdOrigen=paradaIdOrigen;
		this.marcaId=marcaId;
		this.paradaIdDestino=paradaIdDestino;
		this.desccorreo=desccorreo;
		this.indtipoviaje=indtipoviaje;
		this.feciniciovigencia=feciniciovigencia;
		this.fecfinvigencia=fecfinvigencia;
		this.ndstatus=ndstatus;
	}

	public int getCortesiaId() {
		return cortesiaId;
	}

	public void setCortesiaId(int cortesiaId) {
		this.cortesiaId = cortesiaId;
	}

	public int getMotivoviajeId() {
		return motivoviajeId;
	}

	public void setMotivoviajeId(int motivoviajeId) {
		this.motivoviajeId = motivoviajeId;
	}

	public int getEmpleadoId() {
		return empleadoId;
	}

	public void setEmpleadoId(int empleadoId) {
		this.empleadoId = empleadoId;
	}

	public byte getClaseservicioId() {
		return claseservicioId;
	}

	public void setClaseservicioId(byte claseservicioId) {
		this.claseservicioId = claseservicioId;
	}

	public byte getTipocortesiaId() {
		return tipocortesiaId;
	}

	public void setTipocortesiaId(byte tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}

	public int getParadaIdOrigen() {
		return paradaIdOrigen;
	}

	public void setParadaIdOrigen(int paradaIdOrigen) {
		this.paradaIdOrigen = paradaIdOrigen;
	}

	public short getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(short marcaId) {
		this.marcaId = marcaId;
	}

	public int getParadaIdDestino() {
		return paradaIdDestino;
	}

	public void setParadaIdDestino(int paradaIdDestino) {
		this.paradaIdDestino = paradaIdDestino;
	}

	public String getDesccorreo() {
		return desccorreo;
	}

	public void setDesccorreo(String desccorreo) {
		this.desccorreo = desccorreo;
	}

	public String getIndtipoviaje() {
		return indtipoviaje;
	}

	public void setIndtipoviaje(String indtipoviaje) {
		this.indtipoviaje = indtipoviaje;
	}

	public String getFeciniciovigencia() {
		return feciniciovigencia;
	}

	public void setFeciniciovigencia(String feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
	}

	public String getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(String fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}

	public String getNdstatus() {
		return ndstatus;
	}

	public void setNdstatus(String ndstatus) {
		this.ndstatus = ndstatus;
	}
	
}
