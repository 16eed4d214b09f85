/*
 * Serializable combo-box item for a send status, holding an Integer id and a description shown as
 * the display text.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.io.Serializable;

public class EstatusEnvio implements Serializable, DisplayItemCombobox {
    private Integer statusenvioId;
    private String descstatus;

    /**
     * Leaves both fields null until the setters run, so getDisplay returns null until descstatus
     * is set.
     */
    public EstatusEnvio() {
        // nada
    }

    public EstatusEnvio(Integer statusenvioId, String descstatus) {
        this.statusenvioId = statusenvioId;
        this.descstatus = descstatus;
    }

    public Integer getStatusenvioId() {
        return statusenvioId;
    }

    public void setStatusenvioId(Integer statusenvioId) {
        this.statusenvioId = statusenvioId;
    }

    public String getDescstatus() {
        return descstatus;
    }

    public void setDescstatus(String descstatus) {
        this.descstatus = descstatus;
    }

    @Override
    public String getDisplay() {
        return getDescstatus();
    }
}
