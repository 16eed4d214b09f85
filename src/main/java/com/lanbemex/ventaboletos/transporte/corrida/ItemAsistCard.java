/*
 * Holds three BigDecimal amounts, importeInicial, importeFinal and precio, each with a get and set
 * pair that does no checking.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import java.math.BigDecimal;

public class ItemAsistCard {

    private BigDecimal importeInicial;

    private BigDecimal importeFinal;

    private BigDecimal precio;

    public BigDecimal getImporteInicial() {
        return importeInicial;
    }

    public void setImporteInicial(BigDecimal importeInicial) {
        this.importeInicial = importeInicial;
    }

    public BigDecimal getImporteFinal() {
        return importeFinal;
    }

    public void setImporteFinal(BigDecimal importeFinal) {
        this.importeFinal = importeFinal;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    /**
     * The only constructor, so no no-argument form exists; every instance starts with all three
     * values given, any of which may be null.
     */
    public ItemAsistCard(BigDecimal importeInicial, BigDecimal importeFinal, BigDecimal precio) {
        super();
        this.importeInicial = importeInicial;
        this.importeFinal = importeFinal;
        this.precio = precio;
    }
    
}
