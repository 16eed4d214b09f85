/*
 * Serializable mutable record of ten fields describing a printer linked to an estacionId and an
 * empresaId, with plain accessors and no validation. It carries no XML annotations, so only Java
 * serialization is declared for it here.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.io.Serializable;
import java.util.Date;

public class EstacionImpressora implements Serializable {

    /**
     * Fixed at 1L, so stored instances deserialize only while the field types stay compatible.
     * Changing fecmodif from Date to another type, for example, would make old streams fail to
     * load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The field and its accessors use the same spelling, so the bean property name is
     * estacionImpresoraId.
     */
    private Integer estacionImpresoraId;
    private Integer estacionId;
    private Integer empresaId;
    private String tipoImpressora;
    private String nomeImpressora;
    private String layout;
    /**
     * A java.util.Date, whereas ItemExcepcionRedondo keeps its fecmodif as a String. Values cannot
     * be copied between the two without a conversion.
     */
    private Date fecmodif;
    private Integer usuarioId;
    private String nombArchivoLayoutInternacional;
    private String nomeEmpresa;
    
    public Integer getEstacionId() {
        return estacionId;
    }
    public void setEstacionId(Integer estacionId) {
        this.estacionId = estacionId;
    }
    public Integer getEmpresaId() {
        return empresaId;
    }
    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }
    public String getNomeImpressora() {
        return nomeImpressora;
    }
    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }
    public String getLayout() {
        return layout;
    }
    public void setLayout(String layout) {
        this.layout = layout;
    }
    /**
     * Returns the stored Date itself, so a caller that modifies it changes this record.
     */
    public Date getFecmodif() {
        return fecmodif;
    }
    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }
    public Integer getUsuarioId() {
        return usuarioId;
    }
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }
    public String getNombArchivoLayoutInternacional() {
        return nombArchivoLayoutInternacional;
    }
    public void setNombArchivoLayoutInternacional(String nombArchivoLayoutInternacional) {
        this.nombArchivoLayoutInternacional = nombArchivoLayoutInternacional;
    }
    public String getTipoImpressora() {
        return tipoImpressora;
    }
    public void setTipoImpressora(String tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }
    public String getNomeEmpresa() {
        return nomeEmpresa;
    }
    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }
    /**
     * Although the field is declared first, its accessors come last; their order has no effect on
     * serialization.
     */
    public Integer getEstacionImpresoraId() {
        return estacionImpresoraId;
    }
    public void setEstacionImpresoraId(Integer estacionImpresoraId) {
        this.estacionImpresoraId = estacionImpresoraId;
    }
    
}
