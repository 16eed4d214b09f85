/*
 * Holds the fields printed on a ticket-purchase receipt as text and, for most of them, joins a
 * translated label from IdiomaUtilerias to the stored value when it is read. Setters and the
 * seven-argument constructor store raw values. The label is added inside the getter, so it is
 * looked up again on every call. getNumautorizacion and getLeyAutorizacion return their value
 * without a label. Only the no-argument constructor fills leyAutorizacion, with a translated text.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.credisenda;

import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

public class DatosCompraBoletoCrediSenda {
	
	private String descleyendaempresa;
	private String numautorizacion;
	private String fechortransaccion;
	private String importetransaccion_monto;
	private String nombtitular;
	private String numeOperacion;
	private String puntoVenta;
	private String leyAutorizacion;
	
	public DatosCompraBoletoCrediSenda() {
		// Only this constructor sets leyAutorizacion, so an object built with the seven-argument
		// constructor returns null from getLeyAutorizacion until setLeyAutorizacion is called.
		leyAutorizacion = IdiomaUtilerias.getTraduccion("DatosCrediSenda.autorizacion");
	}
	
	public DatosCompraBoletoCrediSenda(String descleyendaempresa, String numautorizacion, String fechortransaccion, String importetransaccion_monto, String nombtitular, String numeOperacion, String puntoVenta) {
		this.descleyendaempresa = descleyendaempresa;
		this.numautorizacion = numautorizacion;
		this.fechortransaccion = fechortransaccion;
		this.importetransaccion_monto = importetransaccion_monto;
		this.nombtitular = nombtitular;
		this.numeOperacion = numeOperacion;
		this.puntoVenta = puntoVenta;
	}
	
	public String getNumeOperacion() {
		// String concatenation turns a null field into the text "null", so an unset operation
		// number prints as the label followed by " null".
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.numeOperacion") + " " + numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public String getPuntoVenta() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.comercio") + " " + puntoVenta;
	}

	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public String getDescleyendaempresa() {
		// A newline, not a space, separates the label from the legend, so the legend prints on the
		// line below it.
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.descleyendaempresa") + "\n" + descleyendaempresa;
	}
	
	public void setDescleyendaempresa(String descleyendaempresa) {
		this.descleyendaempresa = descleyendaempresa;
	}
	
	public String getNumautorizacion() {
		// Unlike the other labelled getters, the authorization number is returned exactly as
		// stored.
		return numautorizacion;
	}
	
	public void setNumautorizacion(String numautorizacion) {
		this.numautorizacion = numautorizacion;
	}
	
	public String getFechortransaccion() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.fecha") + " " + fechortransaccion;
	}
	
	public void setFechortransaccion(String fechortransaccion) {
		this.fechortransaccion = fechortransaccion;
	}
	
	public String getImportetransaccion_monto() {
		// The amount is stored as text and is not formatted here, so "150.00" comes out as the
		// label followed by " $150.00".
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.cantidadCargada") + " $" + importetransaccion_monto;
	}
	
	public void setImportetransaccion_monto(String importetransaccion_monto) {
		this.importetransaccion_monto = importetransaccion_monto;
	}
	
	public String getNombtitular() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.cliente") + " " + nombtitular;
	}
	
	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}

	public String getLeyAutorizacion() {
		return leyAutorizacion;
	}

	public void setLeyAutorizacion(String leyAutorizacion) {
		this.leyAutorizacion = leyAutorizacion;
	}
	
}
