/*
 * Describes a deferred-payment option: its id, payment-form id, description and number of
 * payments. It is shown in combo boxes through getDisplay, and equality depends on pagodiferidoId
 * alone.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class PagoDiferido implements DisplayItemCombobox {

    private int pagodiferidoId;
    private byte formapagoId;
    private String descpagodiferido;
    /**
     * A boxed Byte, so it can be null, unlike formapagoId, which defaults to 0.
     */
    private Byte cantpagos;

    
    
    /**
     * Leaves both ids at 0 and the description and count null.
     */
    public PagoDiferido() {
    }

    public PagoDiferido(int pagodiferidoId, byte formapagoId, String descpagodiferido, Byte cantpagos) {
        this.pagodiferidoId = pagodiferidoId;
        this.formapagoId = formapagoId;
        this.descpagodiferido = descpagodiferido;
        this.cantpagos = cantpagos;
    }

    public int getPagodiferidoId() {
        return pagodiferidoId;
    }

    public void setPagodiferidoId(int pagodiferidoId) {
        this.pagodiferidoId = pagodiferidoId;
    }

    public byte getFormapagoId() {
        return formapagoId;
    }

    public void setFormapagoId(byte formapagoId) {
        this.formapagoId = formapagoId;
    }

    public String getDescpagodiferido() {
        return descpagodiferido;
    }

    public void setDescpagodiferido(String descpagodiferido) {
        this.descpagodiferido = descpagodiferido;
    }

    public Byte getCantpagos() {
        return cantpagos;
    }

    public void setCantpagos(Byte cantpagos) {
        this.cantpagos = cantpagos;
    }

    @Override
    public String getDisplay() {
        return this.descpagodiferido;
    }

    /**
     * Two options are equal when they are the same class and share pagodiferidoId. Description,
     * form and count are ignored, so two instances with id 5 but different texts compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PagoDiferido other = (PagoDiferido) obj;
        if (pagodiferidoId != other.pagodiferidoId)
            return false;
        return true;
    }

    
   
    
}
