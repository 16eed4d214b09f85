/*
 * JPA entity that holds one row of PARAM_CANJE_PUNTO: two short counts, a validity start and end
 * timestamp, a decimal percentage, an active flag, the last-modified timestamp and user id, plus
 * many-to-one links to two Parada rows used as destination and origin. The class has no logic
 * beyond accessors. The id is filled in from a database sequence when the entity is first
 * persisted. Equality and hashing rest on that id alone, so two instances that load the same row
 * compare equal.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The named generator draws ids from the PARAM_CANJE_PUNTO_SEQ sequence; allocationSize 1 makes
 * each new id cost one sequence fetch instead of reserving a block in memory, so ids track the
 * sequence value exactly.
 */
@Entity
@SequenceGenerator(name = "PARAM_CANJE_PUNTO_SEQ", sequenceName = "PARAM_CANJE_PUNTO_SEQ", allocationSize = 1)
@Table(name = "PARAM_CANJE_PUNTO")
public class ParamCanjePunto implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PARAM_CANJE_PUNTO_SEQ")
    @Column(name = "PARAMCANJEPUNTO_ID")
    private Integer paramcanjepuntoId;

    /**
     * Both counts are Short wrappers, so a NULL column reads back as null rather than 0, and
     * values above 32767 cannot be held.
     */
    @Column(name = "CANTOPERACIONDIA")
    private Short cantoperaciondia;

    @Column(name = "CANTBOLETOOPERACION")
    private Short cantboletooperacion;

    /**
     * TIMESTAMP keeps both the date and the time of day, as do the end date and the modification
     * date below.
     */
    @Column(name = "FECINICIOVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date feciniciovigencia;

    @Column(name = "FECFINVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinvigencia;

    @Column(name = "PORCENTAJE")
    private BigDecimal porcentaje;

    /**
     * Boolean wrapper, so this field can be true, false or null when the column is NULL.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Destination and origin both join to PARADA_ID on Parada; as many-to-one links, many rows
     * here may share the same stop.
     */
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada destino;

    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada origem;

    public ParamCanjePunto() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public ParamCanjePunto(Integer paramcanjepuntoId) {
        this.paramcanjepuntoId = paramcanjepuntoId;
    }

    public Integer getParamcanjepuntoId() {
        return paramcanjepuntoId;
    }

    public void setParamcanjepuntoId(Integer paramcanjepuntoId) {
        this.paramcanjepuntoId = paramcanjepuntoId;
    }

    public Short getCantoperaciondia() {
        return cantoperaciondia;
    }

    public void setCantoperaciondia(Short cantoperaciondia) {
        this.cantoperaciondia = cantoperaciondia;
    }

    public Short getCantboletooperacion() {
        return cantboletooperacion;
    }

    public void setCantboletooperacion(Short cantboletooperacion) {
        this.cantboletooperacion = cantboletooperacion;
    }

    public Date getFeciniciovigencia() {
        return feciniciovigencia;
    }

    public void setFeciniciovigencia(Date feciniciovigencia) {
        this.feciniciovigencia = feciniciovigencia;
    }

    public Date getFecfinvigencia() {
        return fecfinvigencia;
    }

    public void setFecfinvigencia(Date fecfinvigencia) {
        this.fecfinvigencia = fecfinvigencia;
    }

    public BigDecimal getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(BigDecimal porcentaje) {
        this.porcentaje = porcentaje;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Parada getDestino() {
        return destino;
    }

    public void setDestino(Parada destino) {
        this.destino = destino;
    }

    public Parada getOrigem() {
        return origem;
    }

    public void setOrigem(Parada origem) {
        this.origem = origem;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash: id 7 gives 7, a null id gives 0. Changing the id of an
        // instance already inside a hash-based collection leaves it stored under the old hash.
        int hash = 0;
        hash += (paramcanjepuntoId != null ? paramcanjepuntoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamCanjePunto)) {
            return false;
        }
        // The instanceof test above is false for null, so equals(null) returns false before this
        // cast is reached.
        ParamCanjePunto other = (ParamCanjePunto) object;
        // Trace: ids 5 and 5 give true, 5 and 6 give false, null against 5 gives false.
        if ((this.paramcanjepuntoId == null && other.paramcanjepuntoId != null)
                || (this.paramcanjepuntoId != null && !this.paramcanjepuntoId.equals(other.paramcanjepuntoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 7 this returns "novasEntidades.ParamCanjePunto[paramcanjepuntoId=7]".
        return "novasEntidades.ParamCanjePunto[paramcanjepuntoId=" + paramcanjepuntoId + "]";
    }

}
