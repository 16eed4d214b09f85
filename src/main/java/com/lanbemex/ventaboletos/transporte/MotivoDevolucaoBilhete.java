/*
 * Holds one MotivoDevolucaoBilhete record with an Integer id, a description, an active flag, a
 * modification date, a user id and a txtRelatorio text. Equality and hashing read only
 * motivodevolucaobilheteId, and getDisplay supplies descmotivo for the DisplayItemCombobox
 * contract.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.util.Date;

public class MotivoDevolucaoBilhete implements DisplayItemCombobox{
	
	private static final long serialVersionUID = 1L;
	
	private Integer motivodevolucaobilheteId;
	private String descmotivo;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private String txtRelatorio;
	
	public MotivoDevolucaoBilhete() {
		super();
	}

	/**
	 * Takes a primitive int that is autoboxed into the Integer id, so objects built here never
	 * have a null id. activo, fecmodif, usuarioId and txtRelatorio stay null until their setters
	 * run.
	 */
	public MotivoDevolucaoBilhete(int motivodevolucaobilheteId,
			String descmotivo) {
		super();
		this.motivodevolucaobilheteId = motivodevolucaobilheteId;
		this.descmotivo = descmotivo;
	}

	public Integer getMotivodevolucaobilheteId() {
		return motivodevolucaobilheteId;
	}

	public void setMotivodevolucaobilheteId(Integer motivodevolucaobilheteId) {
		this.motivodevolucaobilheteId = motivodevolucaobilheteId;
	}

	public String getDescmotivo() {
		return descmotivo;
	}

	public void setDescmotivo(String descmotivo) {
		this.descmotivo = descmotivo;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getTxtRelatorio() {
		return txtRelatorio;
	}



	public void setTxtRelatorio(String txtRelatorio) {
		this.txtRelatorio = txtRelatorio;
	}



	/**
	 * Returns 31 plus the id's hash, and an Integer hashes to its own value: id 5 gives 36 and a
	 * null id gives 31, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((motivodevolucaobilheteId == null) ? 0
						: motivodevolucaobilheteId.hashCode());
		return result;
	}

	/**
	 * Compares ids only, so two records with the same id but different descriptions are equal, and
	 * two with null ids are equal as well; getClass keeps subclasses unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MotivoDevolucaoBilhete other = (MotivoDevolucaoBilhete) obj;
		if (motivodevolucaobilheteId == null) {
			if (other.motivodevolucaobilheteId != null)
				return false;
		} else if (!motivodevolucaobilheteId
				.equals(other.motivodevolucaobilheteId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "MotivoDevolucaoBilhete [motivodevolucaobilheteId="
				+ motivodevolucaobilheteId + ", descmotivo=" + descmotivo + "]";
	}

	/**
	 * Returns null when the no-argument constructor was used and no setter ran.
	 */
	@Override
	public String getDisplay() {
		return descmotivo;
	}
	
	
}
