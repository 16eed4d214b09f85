/*
 * Holds the outcome of a points accumulation: a success flag kept as a string, an error message,
 * the points added and the resulting card balance. All four are plain properties with no logic.
 */
package com.lanbemex.ventaboletos.transporte.sendaamigo;

import java.math.BigDecimal;

public class ItemAcumulaPuntosSA
{
    private String conExito;
    private String msgError;
    private BigDecimal puntosAcumulados;
    /**
     * BigDecimal keeps decimal amounts exact. Both amounts are null until set, so callers must
     * check them before doing arithmetic.
     */
    private BigDecimal saldoTarjeta;

    public String getConExito()
    {
        return conExito;
    }

    public void setConExito(String conExito)
    {
        this.conExito = conExito;
    }

    public String getMsgError()
    {
        return msgError;
    }

    public void setMsgError(String msgError)
    {
        this.msgError = msgError;
    }

    public BigDecimal getPuntosAcumulados()
    {
        return puntosAcumulados;
    }

    public void setPuntosAcumulados(BigDecimal puntosAcumulados)
    {
        this.puntosAcumulados = puntosAcumulados;
    }

    public BigDecimal getSaldoTarjeta()
    {
        return saldoTarjeta;
    }

    public void setSaldoTarjeta(BigDecimal saldoTarjeta)
    {
        this.saldoTarjeta = saldoTarjeta;
    }

    

}
