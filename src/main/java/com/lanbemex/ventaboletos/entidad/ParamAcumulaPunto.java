/*
 * JPA entity for PARAM_ACUMULA_PUNTO. Each row ties an origin Parada, a destination Parada, a
 * FormaPago, an Empresa and a Categoria to two counts (cantoperaciondia, cantboletooperacion) and
 * two BigDecimal percentages (porccliente, porcempresa). It also holds a validity window, an
 * active flag and the user and time of the last change. All five references are many-to-one, so
 * many rows may share the same stop, company, payment form or category. The key comes from a
 * sequence at insert, and only that key takes part in equals and hashCode.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="PARAM_ACUMULA_PUNTO_SEQ", sequenceName="PARAM_ACUMULA_PUNTO_SEQ", allocationSize=1)
@Table(name = "PARAM_ACUMULA_PUNTO")
public class ParamAcumulaPunto implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key, null on new instances until the provider assigns the next PARAM_ACUMULA_PUNTO_SEQ value
	 * at persist.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="PARAM_ACUMULA_PUNTO_SEQ")
    @Column(name = "PARAMACUMULAPUNTO_ID")
    private Integer paramacumulapuntoId;
    /**
     * Held as Short, so values above 32767 cannot be stored here, while cantboletooperacion uses
     * Integer.
     */
    @Column(name = "CANTOPERACIONDIA")
    private Short cantoperaciondia;
    @Column(name = "CANTBOLETOOPERACION")
    private Integer cantboletooperacion;
    /**
     * Window bounds are TIMESTAMP columns, so both the date and the time of day are kept.
     */
    @Column(name = "FECINICIOVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date feciniciovigencia;
    @Column(name = "FECFINVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinvigencia;
    /**
     * BigDecimal keeps the column's exact decimal value; the class checks neither the range of
     * each percentage nor any relation between the two.
     */
    @Column(name = "PORCCLIENTE")
    private BigDecimal porccliente;
    @Column(name = "PORCEMPRESA")
    private BigDecimal porcempresa;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Both stop references join to Parada's PARADA_ID, through separate columns DESTINO_ID and
     * ORIGEN_ID, so the same Parada may fill either side or both.
     */
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada destino;
    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada origem;
    /**
     * FormaPago, Empresa and Categoria each join through a column of the same name as their own
     * key column.
     */
    @JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
    @ManyToOne
    private FormaPago formaPago;
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    @JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
    @ManyToOne
    private Categoria categoria;

    public ParamAcumulaPunto() {
    }

    /**
     * Sets only the key; all other fields, including the five references, stay null.
     */
    public ParamAcumulaPunto(Integer paramacumulapuntoId) {
        this.paramacumulapuntoId = paramacumulapuntoId;
    }

    public Integer getParamacumulapuntoId() {
        return paramacumulapuntoId;
    }

    public void setParamacumulapuntoId(Integer paramacumulapuntoId) {
        this.paramacumulapuntoId = paramacumulapuntoId;
    }

    public Short getCantoperaciondia() {
        return cantoperaciondia;
    }

    public void setCantoperaciondia(Short cantoperaciondia) {
        this.cantoperaciondia = cantoperaciondia;
    }

    public Integer getCantboletooperacion() {
        return cantboletooperacion;
    }

    public void setCantboletooperacion(Integer cantboletooperacion) {
        this.cantboletooperacion = cantboletooperacion;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this
     * entity's window start.
     */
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

    public BigDecimal getPorccliente() {
        return porccliente;
    }

    public void setPorccliente(BigDecimal porccliente) {
        this.porccliente = porccliente;
    }

    public BigDecimal getPorcempresa() {
        return porcempresa;
    }

    public void setPorcempresa(BigDecimal porcempresa) {
        this.porcempresa = porcempresa;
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

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public void setCategoria(Categoria categoria) {
        this.categoria = categoria;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the value, so key 9 hashes to 9 and a null key to 0; the counts,
        // percentages and references never affect it.
        hash += (paramacumulapuntoId != null ? paramacumulapuntoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamAcumulaPunto)) {
            return false;
        }
        ParamAcumulaPunto other = (ParamAcumulaPunto) object;
        // False when this key is null but the other's is set, or when this key is set and differs;
        // keys 9 and 10 give false, 9 and 9 give true even if every other field differs.
        if ((this.paramacumulapuntoId == null && other.paramacumulapuntoId != null) || (this.paramacumulapuntoId != null && !this.paramacumulapuntoId.equals(other.paramacumulapuntoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Produces text such as novasEntidades.ParamAcumulaPunto[paramacumulapuntoId=9].
        return "novasEntidades.ParamAcumulaPunto[paramacumulapuntoId=" + paramacumulapuntoId + "]";
    }
}
