/*
 * Combo-box item for a sale status: an Integer id and a description used as display text. It has
 * no custom equality, so instances compare by identity.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class EstadoVenta implements DisplayItemCombobox {
    private Integer estadoventaId;
    private String descestado;


    public EstadoVenta(Integer estadoventaId, String descestado) {
        this.estadoventaId = estadoventaId;
        this.descestado = descestado;
    }


    public Integer getEstadoventaId() {
        return estadoventaId;
    }

    public void setEstadoventaId(Integer estadoventaId) {
        this.estadoventaId = estadoventaId;
    }

    public String getDescestado() {
        return descestado;
    }

    public void setDescestado(String descestado) {
        this.descestado = descestado;
    }

    /**
     * Returns null when the description given to the constructor was null.
     */
    @Override
    public String getDisplay() {
        return getDescestado();
    }
}
