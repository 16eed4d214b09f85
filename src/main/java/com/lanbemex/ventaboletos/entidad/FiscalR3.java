/*
 * JPA entity for FISCAL_R3 rows: one accumulated value per TOTPARCIAL code for a printer serial,
 * movement day and CRZ, plus a FISCALIMPRESSORA_ID column. It repeats FiscalR2's NUMSERIE20,
 * DATAMOV and CRZ as plain values rather than a JPA association, so loading one record does not
 * load the other. It has no equals or hashCode, so instances compare by reference.
 */
package com.lanbemex.ventaboletos.entidad;

import java.math.BigDecimal;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Partial totalizer (R03) of a Reducao Z: the accumulated value of one tax situation (TOTPARCIAL) in the reduction CRZ.
 */
@Entity
@SequenceGenerator(name = "FISCAL_R3_SEQ", sequenceName = "FISCAL_R3_SEQ", allocationSize = 1)
@Table(name = "FISCAL_R3")
public class FiscalR3 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Long key drawn from FISCAL_R3_SEQ when the row is persisted.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_R3_SEQ")
    @Column(name = "FISCALR3_ID")
    private Long fiscalR3Id;
    @Column(name = "NUMSERIE20")
    private String numserie20;
    /**
     * Day kept as text, in the same String form as FiscalR2's DATAMOV, so values from the two
     * tables can be compared as text.
     */
    @Column(name = "DATAMOV")
    private String datamov;
    @Column(name = "CRZ")
    private Integer crz;
    /**
     * Printer id as a plain Integer column, not a mapped association.
     */
    @Column(name = "FISCALIMPRESSORA_ID")
    private Integer fiscalimpressoraId;
    /**
     * Totalizer code held as text; nothing in this class limits its values.
     */
    @Column(name = "TOTPARCIAL")
    private String totparcial;
    /**
     * Accumulated amount as an exact BigDecimal.
     */
    @Column(name = "VALORACUMULADO")
    private BigDecimal valoracumulado;

    public Long getFiscalR3Id() {
        return fiscalR3Id;
    }

    public void setFiscalR3Id(Long fiscalR3Id) {
        this.fiscalR3Id = fiscalR3Id;
    }

    public String getNumserie20() {
        return numserie20;
    }

    public void setNumserie20(String numserie20) {
        this.numserie20 = numserie20;
    }

    public String getDatamov() {
        return datamov;
    }

    public void setDatamov(String datamov) {
        this.datamov = datamov;
    }

    public Integer getCrz() {
        return crz;
    }

    public void setCrz(Integer crz) {
        this.crz = crz;
    }

    public Integer getFiscalimpressoraId() {
        return fiscalimpressoraId;
    }

    public void setFiscalimpressoraId(Integer fiscalimpressoraId) {
        this.fiscalimpressoraId = fiscalimpressoraId;
    }

    public String getTotparcial() {
        return totparcial;
    }

    public void setTotparcial(String totparcial) {
        this.totparcial = totparcial;
    }

    public BigDecimal getValoracumulado() {
        return valoracumulado;
    }

    public void setValoracumulado(BigDecimal valoracumulado) {
        this.valoracumulado = valoracumulado;
    }

}
