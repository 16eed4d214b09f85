/*
 * Holds six BigDecimal amounts, each null until its setter runs. The class computes and checks
 * nothing, so any relation among the values, such as one amount derived from another through
 * tipoCambio, has to be kept by the code that sets them. The getters return exactly what was
 * stored.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class InformacionCambiaria {

    private BigDecimal importeDolar;
    private BigDecimal importePeso;
    private BigDecimal tipoCambio;
    private BigDecimal importeVenta;
    private BigDecimal importeEfectivo;
    
    /**
     * Stored as given, with no scale or rounding applied here.
     */
    private BigDecimal importeCambio; 

    public BigDecimal getImporteDolar() {
        return importeDolar;
    }

    public void setImporteDolar(BigDecimal importeDolar) {
        this.importeDolar = importeDolar;
    }

    public BigDecimal getImportePeso() {
        return importePeso;
    }

    public void setImportePeso(BigDecimal importePeso) {
        this.importePeso = importePeso;
    }

    public BigDecimal getTipoCambio() {
        return tipoCambio;
    }

    public void setTipoCambio(BigDecimal tipoCambio) {
        this.tipoCambio = tipoCambio;
    }

    public BigDecimal getImporteVenta() {
        return importeVenta;
    }

    public void setImporteVenta(BigDecimal importeVenta) {
        this.importeVenta = importeVenta;
    }

    public BigDecimal getImporteEfectivo() {
        return importeEfectivo;
    }

    public void setImporteEfectivo(BigDecimal importeEfectivo) {
        this.importeEfectivo = importeEfectivo;
    }

    public BigDecimal getImporteCambio() {
        return importeCambio;
    }

    public void setImporteCambio(BigDecimal importeCambio) {
        this.importeCambio = importeCambio;
    }
    
}
