/*
 * Maps one EVENTO_EXTRA row to a JPA entity holding two BigDecimal amounts, three timestamps, a
 * document number, a Short count, a description and the ids of related records. tipoeventoextraId,
 * puntoventaId, formapagoId, usuarioId, corridaId, conductor1Id, conductor2Id, empresaId and
 * boletoId are plain numeric columns, not associations. Loading an instance therefore fetches no
 * other row, and JPA checks none of those ids against another table. A database sequence supplies
 * the Long id, and equals and hashCode rest on it alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EVENTO_EXTRA")
@SequenceGenerator(name="EVENTO_EXTRA_SEQ", sequenceName="EVENTO_EXTRA_SEQ", allocationSize=1)
public class EventoExtra implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="EVENTO_EXTRA_SEQ")
    @Column(name = "EVENTOEXTRA_ID")
    private Long eventoextraId;
    @Column(name = "TIPOEVENTOEXTRA_ID")
    private Integer tipoeventoextraId;
    /**
     * TIMESTAMP keeps both the date and the time of day, as do fecmodif and feccorrida.
     */
    @Column(name = "FECHORINGRESO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechoringreso;
    /**
     * Amounts are BigDecimal, which keeps the scale it was given; BigDecimal.equals treats 1.0 and
     * 1.00 as different, so compare such values with compareTo.
     */
    @Column(name = "IMPINGRESO")
    private BigDecimal impingreso;
    /**
     * numdocumento is free text; the mapping enforces no format on it.
     */
    @Column(name = "NUMDOCUMENTO")
    private String numdocumento;
    @Column(name = "IMPORTEIVA")
    private BigDecimal importeiva;
    @Column(name = "PUNTOVENTA_ID")
    private Integer puntoventaId;
    @Column(name = "FORMAPAGO_ID")
    private Integer formapagoId;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * Short limits the count to 32767, so a caller holding an int must narrow it before calling
     * the setter.
     */
    @Column(name = "CANTBOLETOS")
    private Short cantboletos;
    @Column(name = "CORRIDA_ID")
    private Integer corridaId;
    @Column(name = "FECCORRIDA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date feccorrida;
    /**
     * conductor1Id and conductor2Id are independent columns: either may be null, and nothing here
     * stops both from holding the same id.
     */
    @Column(name = "CONDUCTOR1_ID")
    private Integer conductor1Id;
    @Column(name = "EMPRESA_ID")
    private Integer empresaId;
    @Column(name = "CONDUCTOR2_ID")
    private Integer conductor2Id;
    @Column(name = "AUTOBUS")
    private Integer autobus;
    /**
     * boletoId is a Long like the primary key, unlike the Integer id columns beside it.
     */
    @Column(name = "BOLETO_ID")
    private Long boletoId;
    @Column(name = "DESCINFO")
    private String descinfo;

    public EventoExtra() {
    }

    /**
     * Sets only the id; every other field is null.
     */
    public EventoExtra(Long eventoextraId) {
        this.eventoextraId = eventoextraId;
    }

    public Long getEventoextraId() {
        return eventoextraId;
    }

    public void setEventoextraId(Long eventoextraId) {
        this.eventoextraId = eventoextraId;
    }

    public Integer getTipoeventoextraId() {
        return tipoeventoextraId;
    }

    public void setTipoeventoextraId(Integer tipoeventoextraId) {
        this.tipoeventoextraId = tipoeventoextraId;
    }

    public Date getFechoringreso() {
        return fechoringreso;
    }

    public void setFechoringreso(Date fechoringreso) {
        this.fechoringreso = fechoringreso;
    }

    public BigDecimal getImpingreso() {
        return impingreso;
    }

    public void setImpingreso(BigDecimal impingreso) {
        this.impingreso = impingreso;
    }

    public String getNumdocumento() {
        return numdocumento;
    }

    public void setNumdocumento(String numdocumento) {
        this.numdocumento = numdocumento;
    }

    public BigDecimal getImporteiva() {
        return importeiva;
    }

    public void setImporteiva(BigDecimal importeiva) {
        this.importeiva = importeiva;
    }

    public Integer getPuntoventaId() {
        return puntoventaId;
    }

    public void setPuntoventaId(Integer puntoventaId) {
        this.puntoventaId = puntoventaId;
    }

    public Integer getFormapagoId() {
        return formapagoId;
    }

    public void setFormapagoId(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    public Short getCantboletos() {
        return cantboletos;
    }

    public void setCantboletos(Short cantboletos) {
        this.cantboletos = cantboletos;
    }

    public Integer getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Integer corridaId) {
        this.corridaId = corridaId;
    }

    public Date getFeccorrida() {
        return feccorrida;
    }

    public void setFeccorrida(Date feccorrida) {
        this.feccorrida = feccorrida;
    }

    public Integer getConductor1Id() {
        return conductor1Id;
    }

    public void setConductor1Id(Integer conductor1Id) {
        this.conductor1Id = conductor1Id;
    }

    public Integer getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }

    public Integer getConductor2Id() {
        return conductor2Id;
    }

    public void setConductor2Id(Integer conductor2Id) {
        this.conductor2Id = conductor2Id;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public Integer getAutobus() {
        return autobus;
    }

    public void setAutobus(Integer autobus) {
        this.autobus = autobus;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so id 5 gives 5 and id 4294967296 gives 1, the
     * same as id 1; equals still tells those two apart.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (eventoextraId != null ? eventoextraId.hashCode() : 0);
        return hash;
    }

    /**
     * Null or another class gives false, two null ids give true, and otherwise Long.equals decides
     * by value.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EventoExtra)) {
            return false;
        }
        EventoExtra other = (EventoExtra) object;
        if ((this.eventoextraId == null && other.eventoextraId != null) || (this.eventoextraId != null && !this.eventoextraId.equals(other.eventoextraId))) {
            return false;
        }
        return true;
    }

    /**
     * Shows only the id; for example, id 5 prints
     * com.lanbemex.ventaboletos.entidad.EventoExtra[eventoextraId=5].
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.EventoExtra[eventoextraId=" + eventoextraId + "]";
    }
    

    public Long getBoletoId() {
        return boletoId;
    }

    public void setBoletoId(Long boletoId) {
        this.boletoId = boletoId;
    }
}
