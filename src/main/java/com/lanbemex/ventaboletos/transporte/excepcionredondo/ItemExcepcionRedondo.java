/*
 * Mutable holder of three Integer identifiers and the Strings indtipo and fecmodif, filled either
 * through the five-argument constructor or field by field through the setters. Only the three
 * Integer fields name a custom XStream converter, IntegerStringNullConverter.
 */
package com.lanbemex.ventaboletos.transporte.excepcionredondo;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemExcepcionRedondo {
    
    /**
     * XStream uses the named converter for this field instead of its own Integer handling. The
     * same annotation is repeated on each Integer field, and a new Integer field needs it too to
     * be treated the same way.
     */
    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer excepcionredondoId;
    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer origenId;
    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer destinoId;
    private String indtipo;
    /**
     * Kept as a String, so this class never parses or checks its format.
     */
    private String fecmodif;
    
    /**
     * Leaves every field null until the setters run.
     */
    public ItemExcepcionRedondo() {
        super();
    }
    
    /**
     * Assigns the arguments in order without checks, so null arguments are stored as null.
     */
    public ItemExcepcionRedondo(Integer excepcionredondoId, Integer origenId, Integer destinoId, String indtipo,
            String fecmodif) {
        super();
        this.excepcionredondoId = excepcionredondoId;
        this.origenId = origenId;
        this.destinoId = destinoId;
        this.indtipo = indtipo;
        this.fecmodif = fecmodif;
    }
    
    public Integer getExcepcionredondoId() {
        return excepcionredondoId;
    }
    public void setExcepcionredondoId(Integer excepcionredondoId) {
        this.excepcionredondoId = excepcionredondoId;
    }
    public Integer getOrigenId() {
        return origenId;
    }
    public void setOrigenId(Integer origenId) {
        this.origenId = origenId;
    }
    public Integer getDestinoId() {
        return destinoId;
    }
    public void setDestinoId(Integer destinoId) {
        this.destinoId = destinoId;
    }
    public String getIndtipo() {
        return indtipo;
    }
    public void setIndtipo(String indtipo) {
        this.indtipo = indtipo;
    }
    public String getFecmodif() {
        return fecmodif;
    }
    public void setFecmodif(String fecmodif) {
        this.fecmodif = fecmodif;
    }    
}
