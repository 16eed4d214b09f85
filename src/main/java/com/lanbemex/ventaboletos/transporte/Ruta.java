/*
 * Describes a route for combo boxes. It holds the id, the description, the class, the route
 * number, direction, card-sale data, a granting-body id and whether a name is mandatory.
 * getDisplay builds the label from whichever fields are non-null. The other members are accessors
 * and constructors with nothing else in them.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Ruta implements DisplayItemCombobox {

	private Integer rutaId;
	private String descruta;
	private Boolean indVentaRioCard;
	private String numRioCard;
	private String classe;
	private String numRuta;
	private Integer orgaoConcedenteId;
	private Boolean indSentidoIda;
	private Boolean nombreObligatorio;
	
	
	/**
	 * Sets nombreObligatorio along with the id and the description. The two-argument form leaves
	 * it null.
	 */
	public Ruta(Integer rutaId, String descruta, Boolean nombreObligatorio) {
		super();
		this.rutaId = rutaId;
		this.descruta = descruta;
		this.nombreObligatorio = nombreObligatorio;
	}
	public Ruta(Integer rutaId, String descruta) {
		super();
		this.rutaId = rutaId;
		this.descruta = descruta;
	}
	
	public Ruta() {
		super();
	}
	
	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescruta() {
		return descruta;
	}

	public void setDescruta(String descruta) {
		this.descruta = descruta;
	}

	/**
	 * Adds each non-null part in a fixed order: number, description, class, id, direction. A
	 * separator is added only if the text is already non-empty. With number "101", description
	 * "A-B", no class, id 5 and direction true, the label is "101 - A-B - ID 5 - SENTIDO: IDA".
	 */
	@Override
	public String getDisplay() {
		String retorno = "";

		// An empty but non-null number adds nothing, so the next part gets no leading separator.
		if (getNumRuta() != null)
			retorno += getNumRuta();

		if (getDescruta() != null) {
			if (retorno.length() > 0)
				retorno += " - ";
			retorno += getDescruta();
		}

		if (getClasse() != null) {
			if (retorno.length() > 0)
				retorno += " - ";
			retorno += getClasse();
		}

		// The "ID" label belongs to the separator. If id is the first part present, only the bare
		// number shows, as in "5".
		if (getRutaId() != null) {
			if (retorno.length() > 0)
				retorno += " - ID ";
			retorno += getRutaId();
		}

		// The direction reads "IDA" for true and "VOLTA" for false. Like the id, its "SENTIDO:"
		// label appears only if some earlier part was already written.
		if (getIndSentidoIda() != null) {
			if (retorno.length() > 0)
				retorno += " - SENTIDO: ";
			retorno += (getIndSentidoIda() ? "IDA" : "VOLTA");
		}

		return retorno;
	}

	public Boolean getIndVentaRioCard() {
		return indVentaRioCard;
	}

	public void setIndVentaRioCard(Boolean indVentaRioCard) {
		this.indVentaRioCard = indVentaRioCard;
	}

	public String getNumRioCard() {
		return numRioCard;
	}

	public void setNumRioCard(String numRioCard) {
		this.numRioCard = numRioCard;
	}
	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	/**
	 * @return the numRuta
	 */
	public String getNumRuta() {
		return numRuta;
	}

	/**
	 * @param numRuta the numRuta to set
	 */
	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	/**
	 * @return the indSentidoIda
	 */
	public Boolean getIndSentidoIda() {
		return indSentidoIda;
	}

	/**
	 * @param indSentidoIda the indSentidoIda to set
	 */
	public void setIndSentidoIda(Boolean indSentidoIda) {
		this.indSentidoIda = indSentidoIda;
	}

	public Boolean getNombreObligatorio() {
		return nombreObligatorio;
	}

	public void setNombreObligatorio(Boolean nombreObligatorio) {
		this.nombreObligatorio = nombreObligatorio;
	}
	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}
	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	
}
