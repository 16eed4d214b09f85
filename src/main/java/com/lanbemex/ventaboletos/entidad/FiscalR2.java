/*
 * JPA entity for FISCAL_R2 rows, one per reduction record read from a fiscal printer. Each row
 * holds the NUMSERIE20 serial, the DATAMOV day, the CRZ, CRO and COO counters, COOINICIAL and
 * COOFINAL, NUMREDUCOES, the reduction's date and time, the daily gross sales, the grand total and
 * an active flag. Dates and times are kept as Strings, not Date, so nothing is converted or
 * checked on load or save. The class has plain accessors only and no equals or hashCode, so
 * instances compare by reference.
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
 * Reducao Z (R02) record imported from a fiscal printer: one reduction (CRZ) of the printer NUMSERIE20 on the movement day DATAMOV (yyyyMMdd).
 */
@Entity
@SequenceGenerator(name = "FISCAL_R2_SEQ", sequenceName = "FISCAL_R2_SEQ", allocationSize = 1)
@Table(name = "FISCAL_R2")
public class FiscalR2 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Long key drawn from FISCAL_R2_SEQ when the row is persisted.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_R2_SEQ")
    @Column(name = "FISCALR2_ID")
    private Long fiscalR2Id;
    /**
     * Printer serial as text. NUMSERIE20, DATAMOV and CRZ are the same three columns that FiscalR3
     * carries.
     */
    @Column(name = "NUMSERIE20")
    private String numserie20;
    /**
     * Day kept as a String, so sorting and comparing work on the text. The yyyyMMdd form sorts in
     * date order only when every value has all eight digits.
     */
    @Column(name = "DATAMOV")
    private String datamov;
    /**
     * Counters mapped as Integer, so a null column reads as null, not 0.
     */
    @Column(name = "CRZ")
    private Integer crz;
    @Column(name = "CRO")
    private Integer cro;
    @Column(name = "COO")
    private Integer coo;
    @Column(name = "COOINICIAL")
    private Integer cooinicial;
    @Column(name = "COOFINAL")
    private Integer coofinal;
    @Column(name = "NUMREDUCOES")
    private Integer numreducoes;
    /**
     * The reduction's date and time are separate String columns, and this class enforces no format
     * on them.
     */
    @Column(name = "DATAREDUCAO")
    private String datareducao;
    @Column(name = "HORAREDUCAO")
    private String horareducao;
    /**
     * Money totals as BigDecimal keep their exact decimal values.
     */
    @Column(name = "VENDABRUTADIARIA")
    private BigDecimal vendabrutadiaria;
    @Column(name = "TOTGERAL")
    private BigDecimal totgeral;
    /**
     * Boolean wrapper, so a null column gives null, not false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;

    public Long getFiscalR2Id() {
        return fiscalR2Id;
    }

    public void setFiscalR2Id(Long fiscalR2Id) {
        this.fiscalR2Id = fiscalR2Id;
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

    public Integer getCro() {
        return cro;
    }

    public void setCro(Integer cro) {
        this.cro = cro;
    }

    public Integer getCoo() {
        return coo;
    }

    public void setCoo(Integer coo) {
        this.coo = coo;
    }

    public Integer getCooinicial() {
        return cooinicial;
    }

    public void setCooinicial(Integer cooinicial) {
        this.cooinicial = cooinicial;
    }

    public Integer getCoofinal() {
        return coofinal;
    }

    public void setCoofinal(Integer coofinal) {
        this.coofinal = coofinal;
    }

    public Integer getNumreducoes() {
        return numreducoes;
    }

    public void setNumreducoes(Integer numreducoes) {
        this.numreducoes = numreducoes;
    }

    public String getDatareducao() {
        return datareducao;
    }

    public void setDatareducao(String datareducao) {
        this.datareducao = datareducao;
    }

    public String getHorareducao() {
        return horareducao;
    }

    public void setHorareducao(String horareducao) {
        this.horareducao = horareducao;
    }

    public BigDecimal getVendabrutadiaria() {
        return vendabrutadiaria;
    }

    public void setVendabrutadiaria(BigDecimal vendabrutadiaria) {
        this.vendabrutadiaria = vendabrutadiaria;
    }

    public BigDecimal getTotgeral() {
        return totgeral;
    }

    public void setTotgeral(BigDecimal totgeral) {
        this.totgeral = totgeral;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

}
