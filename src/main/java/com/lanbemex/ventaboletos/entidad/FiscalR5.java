/*
 * Maps one row of FISCAL_R5 as a JPA entity whose only code is accessors, loaded and flushed by
 * the persistence provider. It shares the NUMSERIE20, DATAMOV, COO and CONTADOR column names with
 * FISCAL_R4, but any link between the two rests on equal values alone, since no association is
 * mapped. Callers must copy those values from the coupon themselves. NUMITEM is a plain Integer,
 * and nothing here keeps it unique within a coupon.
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
 * Item (R05) of a fiscal coupon: product code, tax situation (TOTPARCIAL) and amounts of one item of the coupon COO.
 */
@Entity
@SequenceGenerator(name = "FISCAL_R5_SEQ", sequenceName = "FISCAL_R5_SEQ", allocationSize = 1)
@Table(name = "FISCAL_R5")
public class FiscalR5 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Ids come one at a time from FISCAL_R5_SEQ (allocationSize 1), so a new item has a null id
     * until it is persisted.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_R5_SEQ")
    @Column(name = "FISCALR5_ID")
    private Long fiscalR5Id;
    @Column(name = "NUMSERIE20")
    private String numserie20;
    /**
     * Text, not a Date, so no conversion is done, and any comparison on it is between strings,
     * character by character.
     */
    @Column(name = "DATAMOV")
    private String datamov;
    @Column(name = "COO")
    private Integer coo;
    @Column(name = "CONTADOR")
    private Integer contador;
    /**
     * The printer key is a bare Integer, not a relation, so no printer row is loaded with the
     * item.
     */
    @Column(name = "FISCALIMPRESSORA_ID")
    private Integer fiscalimpressoraId;
    @Column(name = "NUMITEM")
    private Integer numitem;
    @Column(name = "CODPRODUTO")
    private String codproduto;
    @Column(name = "TIPOPASSAGEM")
    private String tipopassagem;
    /**
     * Raw code text, unchecked in this class.
     */
    @Column(name = "TOTPARCIAL")
    private String totparcial;
    /**
     * The discount and the net total are separate BigDecimal columns; nothing here derives one
     * from the other or rounds them, so callers keep them consistent.
     */
    @Column(name = "IMPDESCONTO")
    private BigDecimal impdesconto;
    @Column(name = "IMPTOTALLIQUIDO")
    private BigDecimal imptotalliquido;

    public Long getFiscalR5Id() {
        return fiscalR5Id;
    }

    public void setFiscalR5Id(Long fiscalR5Id) {
        this.fiscalR5Id = fiscalR5Id;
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

    public Integer getCoo() {
        return coo;
    }

    public void setCoo(Integer coo) {
        this.coo = coo;
    }

    public Integer getContador() {
        return contador;
    }

    public void setContador(Integer contador) {
        this.contador = contador;
    }

    public Integer getFiscalimpressoraId() {
        return fiscalimpressoraId;
    }

    public void setFiscalimpressoraId(Integer fiscalimpressoraId) {
        this.fiscalimpressoraId = fiscalimpressoraId;
    }

    public Integer getNumitem() {
        return numitem;
    }

    public void setNumitem(Integer numitem) {
        this.numitem = numitem;
    }

    public String getCodproduto() {
        return codproduto;
    }

    public void setCodproduto(String codproduto) {
        this.codproduto = codproduto;
    }

    public String getTipopassagem() {
        return tipopassagem;
    }

    public void setTipopassagem(String tipopassagem) {
        this.tipopassagem = tipopassagem;
    }

    public String getTotparcial() {
        return totparcial;
    }

    public void setTotparcial(String totparcial) {
        this.totparcial = totparcial;
    }

    public BigDecimal getImpdesconto() {
        return impdesconto;
    }

    public void setImpdesconto(BigDecimal impdesconto) {
        this.impdesconto = impdesconto;
    }

    public BigDecimal getImptotalliquido() {
        return imptotalliquido;
    }

    public void setImptotalliquido(BigDecimal imptotalliquido) {
        this.imptotalliquido = imptotalliquido;
    }

}
