/*
 * Holds one row of FISCAL_R4 as a plain JPA entity with no logic beyond accessors: the persistence
 * provider fills its fields on load and writes them on flush. Keys such as CAJA_ID, BOLETO_ID and
 * USUARIO_ID are bare numbers, not associations, so nothing is joined on read and callers keep
 * them consistent with the sale they record. Equality is Object identity, since equals and
 * hashCode are not overridden.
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
 * Fiscal coupon (R04) printed by a fiscal printer: COO and counter of the coupon, the sale (CAJA_ID/BOLETO_ID) and its totals.
 */
@Entity
@SequenceGenerator(name = "FISCAL_R4_SEQ", sequenceName = "FISCAL_R4_SEQ", allocationSize = 1)
@Table(name = "FISCAL_R4")
public class FiscalR4 implements Serializable {
    /**
     * Fixed serialization version, kept so that serialized copies stay readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * With allocationSize 1, each insert takes exactly one value from FISCAL_R4_SEQ, so the id
     * stays null until persist and then matches the sequence value.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_R4_SEQ")
    @Column(name = "FISCALR4_ID")
    private Long fiscalR4Id;
    @Column(name = "NUMSERIE20")
    private String numserie20;
    /**
     * Kept as text, not a Date, so no temporal conversion happens: the format callers write is
     * what the column stores, and any ordering on it is by characters.
     */
    @Column(name = "DATAMOV")
    private String datamov;
    @Column(name = "COO")
    private Integer coo;
    @Column(name = "CONTADOR")
    private Integer contador;
    @Column(name = "CAJA_ID")
    private Long cajaId;
    @Column(name = "BOLETO_ID")
    private Long boletoId;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "CPFCNPJCLIENTE")
    private String cpfcnpjcliente;
    /**
     * Both amounts are stored as given; the entity does no rounding, so the scale the caller sets
     * reaches the column unchanged.
     */
    @Column(name = "IMPSUBTOTAL")
    private BigDecimal impsubtotal;
    @Column(name = "IMPTOTALLIQUIDO")
    private BigDecimal imptotalliquido;
    /**
     * Free text with no check here; a null leaves the column null.
     */
    @Column(name = "INDCANCELAMENTO")
    private String indcancelamento;

    public Long getFiscalR4Id() {
        return fiscalR4Id;
    }

    public void setFiscalR4Id(Long fiscalR4Id) {
        this.fiscalR4Id = fiscalR4Id;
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

    public Long getCajaId() {
        return cajaId;
    }

    public void setCajaId(Long cajaId) {
        this.cajaId = cajaId;
    }

    public Long getBoletoId() {
        return boletoId;
    }

    public void setBoletoId(Long boletoId) {
        this.boletoId = boletoId;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getCpfcnpjcliente() {
        return cpfcnpjcliente;
    }

    public void setCpfcnpjcliente(String cpfcnpjcliente) {
        this.cpfcnpjcliente = cpfcnpjcliente;
    }

    public BigDecimal getImpsubtotal() {
        return impsubtotal;
    }

    public void setImpsubtotal(BigDecimal impsubtotal) {
        this.impsubtotal = impsubtotal;
    }

    public BigDecimal getImptotalliquido() {
        return imptotalliquido;
    }

    public void setImptotalliquido(BigDecimal imptotalliquido) {
        this.imptotalliquido = imptotalliquido;
    }

    public String getIndcancelamento() {
        return indcancelamento;
    }

    public void setIndcancelamento(String indcancelamento) {
        this.indcancelamento = indcancelamento;
    }

}
