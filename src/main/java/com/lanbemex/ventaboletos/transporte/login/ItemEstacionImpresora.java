package com.lanbemex.ventaboletos.transporte.login;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Printer entry for a station, shown in a combobox by name; equality and hashing depend only on
 * estacionImpresoraId.
 */
public class ItemEstacionImpresora implements DisplayItemCombobox {

	private Integer estacionImpresoraId;
	private Integer estacionId;
	private Integer empresaId;
	private String nombImpresora;
	private String nombArchivoLayout;
	private Integer tipoImpressora;
	private String nombArchivoLayoutInternacional;
	/**
	 * Both printer flags default to false and are otherwise set only by the prefix parsing in
	 * setNombImpresora or by their own setters.
	 */
	private boolean isImpressoraDeskjet = false;
	private boolean isImpressoraSempreOnline;

	public ItemEstacionImpresora() {
		setImpressoraSempreOnline(false);
	}

	/**
	 * The reset of both flags repeats what this() already did; the result is the same either way.
	 */
	public ItemEstacionImpresora(Integer estacionimpresoraId) {
		this();
		this.estacionImpresoraId = estacionimpresoraId;
		this.isImpressoraDeskjet = false;
		setImpressoraSempreOnline(false);
	}

	/**
	 * @return the estacionImpresoraId
	 */
	public Integer getEstacionImpresoraId() {
		return estacionImpresoraId;
	}

	/**
	 * @param estacionImpresoraId
	 *            the estacionImpresoraId to set
	 */
	public void setEstacionImpresoraId(Integer estacionImpresoraId) {
		this.estacionImpresoraId = estacionImpresoraId;
	}

	/**
	 * @return the estacionId
	 */
	public Integer getEstacionId() {
		return estacionId;
	}

	/**
	 * @param estacionId
	 *            the estacionId to set
	 */
	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId
	 *            the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * @return the nombImpresora
	 */
	public String getNombImpresora() {
		return nombImpresora;
	}

	/**
	 * @param nombImpresora
	 *            the nombImpresora to set
	 */
	public void setNombImpresora(String nombImpresora) {
		// A leading '*' marks a deskjet printer and a leading '+' an always-online one; the marker
		// is stripped before storing. Only one prefix is read, so "*+X" keeps "+X" as the name.
		// Names whose trimmed length is 0 or 1 are stored unchanged, so "*" alone stays "*".
		if (nombImpresora != null && nombImpresora.trim().length() > 1){
			if (nombImpresora.charAt(0) == '*'){
				this.isImpressoraDeskjet = true;
				// The check uses the trimmed length but strips the untrimmed string, so with " *X"
				// the leading space means no prefix is recognised.
				nombImpresora = nombImpresora.substring(1, nombImpresora.length());
			}else if (nombImpresora.startsWith("+")){
				// A name without a prefix never clears a flag already set, so setting "+A" and
				// then "B" leaves isImpressoraSempreOnline true.
				isImpressoraSempreOnline = true;
				nombImpresora = nombImpresora.substring(1, nombImpresora.length());
			}
		}
			
		this.nombImpresora = nombImpresora;
	}

	/**
	 * @return the nombArchivoLayout
	 */
	public String getNombArchivoLayout() {
		return nombArchivoLayout;
	}

	/**
	 * @param nombArchivoLayout
	 *            the nombArchivoLayout to set
	 */
	public void setNombArchivoLayout(String nombArchivoLayout) {
		this.nombArchivoLayout = nombArchivoLayout;
	}

	/**
	 * @return the tipoImpressora
	 */
	public Integer getTipoImpressora() {
		return tipoImpressora;
	}

	/**
	 * @param tipoImpressora
	 *            the tipoImpressora to set
	 */
	public void setTipoImpressora(Integer tipoImpressora) {
		this.tipoImpressora = tipoImpressora;
	}

	/**
	 * @return the nombArchivoLayoutInternacional
	 */
	public String getNombArchivoLayoutInternacional() {
		return nombArchivoLayoutInternacional;
	}

	/**
	 * @param nombArchivoLayoutInternacional
	 *            the nombArchivoLayoutInternacional to set
	 */
	public void setNombArchivoLayoutInternacional(String nombArchivoLayoutInternacional) {
		this.nombArchivoLayoutInternacional = nombArchivoLayoutInternacional;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox#getDisplay()
	 */
	@Override
	public String getDisplay() {
		// Shows the stored name, with any '*' or '+' marker already removed.
		return this.getNombImpresora();
	}

	/**
	 * @return the isImpressoraDeskjet
	 */
	public boolean isImpressoraDeskjet() {
		return isImpressoraDeskjet;
	}

	/**
	 * @param isImpressoraDeskjet
	 *            the isImpressoraDeskjet to set
	 */
	public void setImpressoraDeskjet(boolean isImpressoraDeskjet) {
		this.isImpressoraDeskjet = isImpressoraDeskjet;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((estacionImpresoraId == null) ? 0 : estacionImpresoraId.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, unlike ItemEmpresaPuntoVenta, so subclasses with the same id compare
		// equal.
		if (!(obj instanceof ItemEstacionImpresora))
			return false;
		ItemEstacionImpresora other = (ItemEstacionImpresora) obj;
		if (estacionImpresoraId == null) {
			if (other.estacionImpresoraId != null)
				return false;
		} else if (!estacionImpresoraId.equals(other.estacionImpresoraId))
			return false;
		return true;
	}

	/**
	 * @return the isImpressoraSempreOnline
	 */
	public boolean isImpressoraSempreOnline() {
		return isImpressoraSempreOnline;
	}

	/**
	 * @param isImpressoraSempreOnline
	 *            the isImpressoraSempreOnline to set
	 */
	public void setImpressoraSempreOnline(boolean isImpressoraSempreOnline) {
		this.isImpressoraSempreOnline = isImpressoraSempreOnline;
	}

}
