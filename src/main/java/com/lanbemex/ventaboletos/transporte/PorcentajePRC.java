/*
 * Pairs a courtesy-discount type id with its percentage, both as BigDecimal, and shows the
 * percentage in combo boxes.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class PorcentajePRC implements DisplayItemCombobox {

    private BigDecimal tipocortesiadescuentoId;
    private BigDecimal porcdescuento;

    public PorcentajePRC() {
    }

    public PorcentajePRC(BigDecimal tipocortesiadescuentoId, BigDecimal porcdescuento) {
        super();
        this.tipocortesiadescuentoId = tipocortesiadescuentoId;
        this.porcdescuento = porcdescuento;
    }

    public BigDecimal getTipocortesiadescuentoId() {
        return tipocortesiadescuentoId;
    }

    public void setTipocortesiadescuentoId(BigDecimal tipocortesiadescuentoId) {
        this.tipocortesiadescuentoId = tipocortesiadescuentoId;
    }

    public BigDecimal getPorcdescuento() {
        return porcdescuento;
    }

    public void setPorcdescuento(BigDecimal porcdescuento) {
        this.porcdescuento = porcdescuento;
    }

    /**
     * String.valueOf uses BigDecimal.toString, which keeps the scale, so 10.50 shows as "10.50"; a
     * null percentage shows as the text "null".
     */
    @Override
    public String getDisplay() {
        return String.valueOf(this.porcdescuento);
    }

    
    
}
