/*
 * A service class with an id and description for selection lists, plus a selecto flag kept outside
 * equality.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Service class item for combo boxes. Its hash code follows its id, as equals does.
 */
public class ClaseServicio implements DisplayItemCombobox {

	private Integer claseservicioId;
	private String descclase;
	/**
	 * Selection state. It starts false and takes no part in equals or hashCode, so toggling it
	 * does not change how the item is found in a set.
	 */
	private boolean selecto = false; 
	
	public ClaseServicio(Integer claseservicioId, String descclase) {
		this.claseservicioId = claseservicioId;
		this.descclase = descclase;
	}
	public Integer getClaseservicioId() {
		return claseservicioId;
	}
	public void setClaseservicioId(Integer claseservicioId) {
		this.claseservicioId = claseservicioId;
	}
	public String getDescclase() {
		return descclase;
	}
	public void setDescclase(String descclase) {
		this.descclase = descclase;
	}
	
    public String getDisplay() {
        return getDescclase();
    }
	
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		} else {
			if (claseservicioId == null) {
				if (((ClaseServicio)obj).getClaseservicioId() != null)
					return false;
			} else if (claseservicioId.equals((((ClaseServicio)obj).getClaseservicioId()))) {
				return true;
			}
		}
		return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // With a null id, the hash falls back to Object's identity hash.
        return claseservicioId != null ? claseservicioId.hashCode() : super.hashCode();
    }

	public boolean isSelecto() {
		return selecto;
	}
	public void setSelecto(boolean selecto) {
		this.selecto = selecto;
	}
	
}
