/*
 * Identification type with a numeric id and a description, used as a combobox item. Equality and
 * hashing rest on the id alone, while the description serves as both the display text and the
 * toString result.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class TipoIdentificacion implements DisplayItemCombobox {  
	
	private int tipoidentificacionId;  
	
	private String desctipo;  

	/**
	 * Leaves desctipo null, so getDisplay and toString return null for such an instance.
	 */
	public TipoIdentificacion(int tipoidentificacionId){
		this.tipoidentificacionId = tipoidentificacionId;
	}

	public int getTipoidentificacionId() {
		return tipoidentificacionId;
	}
	public void setTipoidentificacionId(int tipoidentificacionId) {
		this.tipoidentificacionId = tipoidentificacionId;
	}
	public String getDesctipo() {
		return desctipo;
	}
	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}
	public TipoIdentificacion(){  
		
	}  
	public TipoIdentificacion(int tipoidentificacionId, String desctipo){  
		super();  		
		this.tipoidentificacionId = tipoidentificacionId;
		this.desctipo = desctipo;
	}  		

	@Override
	public String getDisplay() {
		return desctipo;
	}
	/**
	 * Depends only on the id, which keeps it consistent with equals; for example, id 2 gives 31 *
	 * 1 + 2 = 33.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + tipoidentificacionId;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals a plain
		// TipoIdentificacion, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		TipoIdentificacion other = (TipoIdentificacion) obj;
		// The description and the other attributes take no part in the comparison, so two types
		// with equal ids but different descriptions compare equal.
		if (tipoidentificacionId != other.tipoidentificacionId)
			return false;
		return true;
	}
	@Override
	public String toString(){
		return desctipo;
	}
	
	private Boolean indExibeConfirmacaoTotalbus;

	/**
	 * Never returns null; an unset value reads as FALSE.
	 */
	public Boolean getIndExibeConfirmacaoTotalbus() {
		return indExibeConfirmacaoTotalbus != null ? indExibeConfirmacaoTotalbus : Boolean.FALSE;
	}
	public void setIndExibeConfirmacaoTotalbus(Boolean indExibeConfirmacaoTotalbus) {
		this.indExibeConfirmacaoTotalbus = indExibeConfirmacaoTotalbus;
	}
	
	/* atributo AsistViaje */
	private String asistViajeDocumentoId;

	public String getAsistViajeDocumentoId() {
		return asistViajeDocumentoId;
	}

	public void setAsistViajeDocumentoId(String asistViajeDocumentoId) {
		this.asistViajeDocumentoId = asistViajeDocumentoId;
	}
	
}
