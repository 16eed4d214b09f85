/*
 * Combo-box item for a civil status, pairing an Integer id with a description that serves as both
 * display text and toString. Equality compares ids only.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class EstadoCivil implements DisplayItemCombobox {
    private Integer estadocivilId;
    private String descestado;


    public EstadoCivil(Integer estadocivilId, String descestado) {
        this.estadocivilId = estadocivilId;
        this.descestado = descestado;
    }

    /**
     * Widens the byte to an Integer of the same value, so (byte) 2 becomes 2; ids passed this way
     * are limited to -128 through 127.
     */
    public EstadoCivil(byte estadocivilId, String descestado) {
        this.estadocivilId = new Integer(estadocivilId);
        this.descestado = descestado;
    }


    public EstadoCivil(Integer estadocivilId) {
        this.estadocivilId = estadocivilId;

    }

    public Integer getEstadocivilId() {
        return estadocivilId;
    }

    public void setEstadocivilId(Integer estadocivilId) {
        this.estadocivilId = estadocivilId;
    }

    public String getDescestado() {
        return descestado;
    }

    public void setDescestado(String descestado) {
        this.descestado = descestado;
    }

    @Override
    public String getDisplay() {
        return getDescestado();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EstadoCivil)) {
            return false;
        }

        // Calls equals on this object's own id, so that id must be non-null. The other object's id
        // may be null, which gives false.
        return getEstadocivilId().equals(((EstadoCivil)obj).getEstadocivilId());
    }
    
    @Override
    public String toString() {
        return getDescestado();
    }
    

}
