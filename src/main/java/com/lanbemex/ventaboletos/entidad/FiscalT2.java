/*
 * Maps one FISCAL_T2 row that pairs a printer key with a CNPJ string; it has only accessors, and
 * the persistence provider loads and stores it. The printer is a bare Integer, not an association,
 * so no printer row is read with it, and the CNPJ text is stored without any format check.
 */
package com.lanbemex.ventaboletos.entidad;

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
 * Taxpayer (T02) of a fiscal printer: the CNPJ the printer FISCALIMPRESSORA_ID issues for.
 */
@Entity
@SequenceGenerator(name = "FISCAL_T2_SEQ", sequenceName = "FISCAL_T2_SEQ", allocationSize = 1)
@Table(name = "FISCAL_T2")
public class FiscalT2 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Ids are taken one per insert from FISCAL_T2_SEQ and stay null until persist.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_T2_SEQ")
    @Column(name = "FISCALT2_ID")
    private Long fiscalT2Id;
    @Column(name = "FISCALIMPRESSORA_ID")
    private Integer fiscalimpressoraId;
    @Column(name = "CNPJ")
    private String cnpj;

    public Long getFiscalT2Id() {
        return fiscalT2Id;
    }

    public void setFiscalT2Id(Long fiscalT2Id) {
        this.fiscalT2Id = fiscalT2Id;
    }

    public Integer getFiscalimpressoraId() {
        return fiscalimpressoraId;
    }

    public void setFiscalimpressoraId(Integer fiscalimpressoraId) {
        this.fiscalimpressoraId = fiscalimpressoraId;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

}
