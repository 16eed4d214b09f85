/*
 * Holds one row of a ticket-consumption report: a serie, a folio range and counts, all mutable and
 * unchecked. Rows order themselves by folioInicial through compareTo, so sorting a list of them or
 * keeping them in a TreeSet depends on that string alone.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

public class ItemSubReporteConsumoBoletos implements Comparable<ItemSubReporteConsumoBoletos>
{
	private String serie;
	/**
	 * Folios are held as strings, and nothing here computes cantidadBoletos or cantBoletosUtilizar
	 * from the range between them.
	 */
	private String folioInicial;
	private String folioFinal;
	private String folioFinalDetAbasto;
	private Integer cantidadBoletos;
	private String descripcionAjuste;
	private Integer estacion;
	private String folioActual;
	private Integer cantBoletosUtilizar;
	
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getFolioInicial() {
		return folioInicial;
	}
	public void setFolioInicial(String folioInicial) {
		this.folioInicial = folioInicial;
	}
	public String getFolioFinal() {
		return folioFinal;
	}
	public void setFolioFinal(String folioFinal) {
		this.folioFinal = folioFinal;
	}
	public Integer getEstacion() {
		return estacion;
	}
	public void setEstacion(Integer estacion) {
		this.estacion = estacion;
	}
	public Integer getCantidadBoletos() {
		return cantidadBoletos;
	}
	public void setCantidadBoletos(Integer cantidadBoletos) {
		this.cantidadBoletos = cantidadBoletos;
	}
	public String getDescripcionAjuste() {
		return descripcionAjuste;
	}
	public void setDescripcionAjuste(String descripcionAjuste) {
		this.descripcionAjuste = descripcionAjuste;
	}
	public String getFolioActual() {
		return folioActual;
	}
	public void setFolioActual(String folioActual) {
		this.folioActual = folioActual;
	}
	public Integer getCantBoletosUtilizar() {
		return cantBoletosUtilizar;
	}
	public void setCantBoletosUtilizar(Integer cantBoletosUtilizar) {
		this.cantBoletosUtilizar = cantBoletosUtilizar;
	}
	public String getFolioFinalDetAbasto() {
		return folioFinalDetAbasto;
	}
	public void setFolioFinalDetAbasto(String folioFinalDetAbasto) {
		this.folioFinalDetAbasto = folioFinalDetAbasto;
	}
	
	@Override
	public int compareTo(ItemSubReporteConsumoBoletos aItem)
	{
		// Compares folioInicial as text, not as a number, so "100" sorts before "99". Both items
		// need a non-null folioInicial, otherwise this throws NullPointerException. Items with
		// equal folioInicial compare as 0 even if serie differs, so a TreeSet keeps only the first
		// of them.
		return getFolioInicial().compareTo(aItem.getFolioInicial());
	}
}
