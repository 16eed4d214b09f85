/*
 * Carries the data for the card-payment receipt wrapped by TicketPagoTarjetaCrediSenda. Its
 * fields, constructors and list handling match DatosCrediSenda. Most getters join a translated
 * label from IdiomaUtilerias to the raw stored text, and money values get " $" in between. It uses
 * its own label keys for the company legend ("descleyendaempresa_pago") and the transaction amount
 * ("importetransaccion_monto_cantidad"). The legend is placed on the line below its label.
 * getDescpagosprogramadosReporte joins the scheduled-payment list into one newline-terminated
 * block.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.credisenda;

import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.util.List;

public class DatosPagoCrediSenda {
	
	private String descleyendaempresa;
	private String numterminalbanco;
	private String descterminalbanco;
	private String numautorizacion;
	private String fechortransaccion;
	private String importetransaccion_monto;
	private String numtarjeta;
	private String nombtitular;
	private String importetransaccion_saldo;
	private String importetotalpagar;
	private List<String> descpagosprogramados;
	private String descpagosprogramadosReporte;
	private String leyenda;
	
	/**
	 * Every field starts out null. Labelled getters then print "null" after their label, and
	 * getDescpagosprogramadosReporte needs the list set first.
	 */
	public DatosPagoCrediSenda() {}
	
	/**
	 * The list argument is stored by reference, so later changes made through the caller's
	 * reference are seen by both list getters.
	 */
	public DatosPagoCrediSenda(String descleyendaempresa, String numterminalbanco, String descterminalbanco, String numautorizacion, String fechortransaccion, String importetransaccion_monto, String numtarjeta, String nombtitular, String importetransaccion_saldo, String importetotalpagar, List<String> descpagosprogramados, String leyenda) {
		this.descleyendaempresa = descleyendaempresa;
		this.numterminalbanco = numterminalbanco;
		this.descterminalbanco = descterminalbanco;
		this.numautorizacion = numautorizacion;
		this.fechortransaccion = fechortransaccion;
		this.importetransaccion_monto = importetransaccion_monto;
		this.numtarjeta = numtarjeta;
		this.nombtitular = nombtitular;
		this.importetransaccion_saldo = importetransaccion_saldo;
		this.importetotalpagar = importetotalpagar;
		this.descpagosprogramados = descpagosprogramados;
		this.leyenda = leyenda;
	}
	
	public String getDescleyendaempresa() {
		// A newline separates the label from the legend, so the two print on separate lines. The
		// label key has a "_pago" suffix, unlike the shared key used in DatosCrediSenda.
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.descleyendaempresa_pago") + "\n" + descleyendaempresa;
	}
	
	public void setDescleyendaempresa(String descleyendaempresa) {
		this.descleyendaempresa = descleyendaempresa;
	}
	
	public String getNumterminalbanco() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.numterminalbanco") + " " + numterminalbanco;
	}
	
	public void setNumterminalbanco(String numterminalbanco) {
		this.numterminalbanco = numterminalbanco;
	}
	
	public String getDescterminalbanco() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.descterminalbanco") + " " + descterminalbanco;
	}
	
	public void setDescterminalbanco(String descterminalbanco) {
		this.descterminalbanco = descterminalbanco;
	}
	
	public String getNumautorizacion() {
		// The label key for the authorization number is the same one DatosCrediSenda uses, so both
		// receipts show the same label text.
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.numautorizacion") + " " + numautorizacion;
	}
	
	public void setNumautorizacion(String numautorizacion) {
		this.numautorizacion = numautorizacion;
	}
	
	public String getFechortransaccion() {
		// The date is returned without a label.
		return fechortransaccion;
	}
	
	public void setFechortransaccion(String fechortransaccion) {
		this.fechortransaccion = fechortransaccion;
	}
	
	public String getImportetransaccion_monto() {
		// The amount uses its own label key, and the value text follows " $" unchanged. For
		// example, "200" prints as the label followed by " $200".
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.importetransaccion_monto_cantidad") + " $" + importetransaccion_monto;
	}
	
	public void setImportetransaccion_monto(String importetransaccion_monto) {
		this.importetransaccion_monto = importetransaccion_monto;
	}
	
	public String getNumtarjeta() {
		// The card number is returned exactly as stored, with no label.
		return numtarjeta;
	}
	
	public void setNumtarjeta(String numtarjeta) {
		this.numtarjeta = numtarjeta;
	}
	
	public String getNombtitular() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.nombtitular") + " " + nombtitular;
	}
	
	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}
	
	public String getImportetransaccion_saldo() {
		// The saldo and the total below share their label keys with DatosCrediSenda, and both put
		// " $" before the stored text.
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.importetransaccion_saldo") + " $" + importetransaccion_saldo;
	}
	
	public void setImportetransaccion_saldo(String importetransaccion_saldo) {
		this.importetransaccion_saldo = importetransaccion_saldo;
	}
	
	public String getImportetotalpagar() {
		return IdiomaUtilerias.getTraduccion("DatosCrediSenda.importetotalpagar") + " $" + importetotalpagar;
	}
	
	public void setImportetotalpagar(String importetotalpagar) {
		this.importetotalpagar = importetotalpagar;
	}
	
	public List<String> getDescpagosprogramados() {
		return descpagosprogramados;
	}
	
	public void setDescpagosprogramados(List<String> descpagosprogramados) {
		this.descpagosprogramados = descpagosprogramados;
	}
	
	public String getLeyenda() {
		return leyenda;
	}
	
	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}

	public String getDescpagosprogramadosReporte() {
		// The text is rebuilt from descpagosprogramados on every call.
		String res = "";
		// Each entry is followed by "\n", so ["X"] gives "X\n". An empty list gives "", and a null
		// list throws NullPointerException.
		for (String s : descpagosprogramados ) {
			res += s + "\n";
		}
		return res;
	}

	public void setDescpagosprogramadosReporte(String descpagosprogramadosReporte) {
		this.descpagosprogramadosReporte = descpagosprogramadosReporte;
	}
	
}
