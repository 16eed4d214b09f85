/*
 * Holds the data for one stop of a route: stop code and description, departure and arrival times,
 * action, distance, passenger counts, extra info and platform. Six constructors each fill a
 * different subset of these fields and leave the rest null. Estimated time, the two boarding
 * counts and the original stop description can only be filled through setters afterwards. Distance
 * and counts are kept as strings, so no arithmetic or formatting happens here.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

import java.util.Date;

public class ItemRutaTarjeta
{
    private String cveParada;
    private String descParada;
    private Date fechorSalida;
    private Date fechorllegada;
    private String accion;
    /**
     * Distance is kept as text, so the caller decides its format and no numeric check takes place.
     */
    private String cantKmReal;
    private String tiempoEstimado;
    private String qtdePassageiros;
    /**
     * No constructor assigns this field or qtPassageirosDesemb, so both stay null unless their
     * setters are called.
     */
    private String qtPassageirosEmb;
    private String qtPassageirosDesemb;
    private String infoTarjetaViaje;
    private String plataforma;
    /**
     * Only its setter fills this field, so it is null on every newly constructed item.
     */
    private String descParadaOriginal;

    
    public String getPlataforma() {
        return plataforma;
    }

    
    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    /**
     * The no-argument constructor leaves every field null, for callers that fill the item through
     * setters.
     */
    public ItemRutaTarjeta()
    {
    }
    
    /**
     * Both Date arguments are stored by reference and not copied, in this and every other
     * constructor. Later changes to the caller's Date objects therefore show up in this item.
     */
    public ItemRutaTarjeta(String descParada, Date fechorSalida, Date fechorllegada, String accion, String cantKmReal, String cveParada,
        String infoTarjetaViaje)
    {
        this.descParada = descParada;
        this.fechorSalida = fechorSalida;
        this.fechorllegada = fechorllegada;
        this.accion = accion;
        this.cantKmReal = cantKmReal;
        this.cveParada = cveParada;
        this.infoTarjetaViaje = infoTarjetaViaje;
    }
    
    
    /**
     * Same as the seven-argument constructor, plus plataforma. Every other constructor leaves
     * plataforma null.
     */
    public ItemRutaTarjeta(String descParada, Date fechorSalida, Date fechorllegada, String accion, String cantKmReal, String cveParada,
        String infoTarjetaViaje, String plataforma)
    {
        this.descParada = descParada;
        this.fechorSalida = fechorSalida;
        this.fechorllegada = fechorllegada;
        this.accion = accion;
        this.cantKmReal = cantKmReal;
        this.cveParada = cveParada;
        this.infoTarjetaViaje = infoTarjetaViaje;
        this.plataforma = plataforma;
    }
    
    /**
     * Unlike the seven-argument form, this constructor leaves cveParada and infoTarjetaViaje null.
     */
    public ItemRutaTarjeta(String descParada, Date fechorSalida, Date fechorllegada, String accion, String cantKmReal)
    {
        this.descParada = descParada;
        this.fechorSalida = fechorSalida;
        this.fechorllegada = fechorllegada;
        this.accion = accion;
        this.cantKmReal = cantKmReal;
    }
    
    /**
     * The only constructor that sets qtdePassageiros. It leaves fechorllegada and accion null, and
     * its String-then-Date argument order keeps it apart from the three-argument overload.
     */
    public ItemRutaTarjeta(String descParada, String qtdePassageiros, Date fechorSalida, String cveParada)
    {
        this.descParada = descParada;
        this.qtdePassageiros = qtdePassageiros;
        this.fechorSalida = fechorSalida;
        this.cveParada = cveParada;
    }

    /**
     * Sets only the description, the two times and the action, so distance and codes stay null.
     */
    public ItemRutaTarjeta(String descParada, Date fechorSalida, Date fechorllegada, String accion)
    {
        this.descParada = descParada;
        this.fechorSalida = fechorSalida;
        this.fechorllegada = fechorllegada;
        this.accion = accion;
    }

    /**
     * The minimal form: it sets only the description and the two times, and everything else,
     * including accion, is null.
     */
    public ItemRutaTarjeta(String descParada, Date fechorSalida, Date fechorllegada)
    {
        this.descParada = descParada;
        this.fechorSalida = fechorSalida;
        this.fechorllegada = fechorllegada;
    }

    public String getDescParada()
    {
        return descParada;
    }

    public void setDescParada(String descParada)
    {
        this.descParada = descParada;
    }

    public Date getFechorSalida()
    {
        return fechorSalida;
    }

    public void setFechorSalida(Date fechorSalida)
    {
        this.fechorSalida = fechorSalida;
    }

    public Date getFechorllegada()
    {
        return fechorllegada;
    }

    public void setFechorllegada(Date fechorllegada)
    {
        this.fechorllegada = fechorllegada;
    }

    public String getAccion()
    {
        return accion;
    }

    public void setAccion(String accion)
    {
        this.accion = accion;
    }

    public String getQtPassageirosEmb()
    {
        return qtPassageirosEmb;
    }

    public void setQtPassageirosEmb(String qtPassageirosEmb)
    {
        this.qtPassageirosEmb = qtPassageirosEmb;
    }

    public String getQtPassageirosDesemb()
    {
        return qtPassageirosDesemb;
    }

    public void setQtPassageirosDesemb(String qtPassageirosDesemb)
    {
        this.qtPassageirosDesemb = qtPassageirosDesemb;
    }

    public String getCantKmReal()
    {
        return cantKmReal;
    }

    public void setCantKmReal(String cantKmReal)
    {
        this.cantKmReal = cantKmReal;
    }

    public String getCveParada()
    {
        return cveParada;
    }

    public void setCveParada(String cveParada)
    {
        this.cveParada = cveParada;
    }

    public String getTiempoEstimado()
    {
        return tiempoEstimado;
    }

    /**
     * No constructor assigns tiempoEstimado, so this setter is the only way to give it a value.
     */
    public void setTiempoEstimado(String tiempoEstimado)
    {
        this.tiempoEstimado = tiempoEstimado;
    }

    public String getQtdePassageiros()
    {
        return qtdePassageiros;
    }

    public void setQtdePassageiros(String qtdePassageiros)
    {
        this.qtdePassageiros = qtdePassageiros;
    }

    public String getInfoTarjetaViaje()
    {
        return infoTarjetaViaje;
    }

    public void setInfoTarjetaViaje(String infoTarjetaViaje)
    {
        this.infoTarjetaViaje = infoTarjetaViaje;
    }

    public String getDescParadaOriginal()
    {
        return descParadaOriginal;
    }

    /**
     * setDescParada does not touch this field, so the two descriptions are set independently and
     * can differ.
     */
    public void setDescParadaOriginal(String descParadaOriginal)
    {
        this.descParadaOriginal = descParadaOriginal;
    }

    

    

    

}
