/*
 * Maps one row of the CONVENIO table as a JPA entity whose id comes from the CONVENIO_SEQ
 * sequence. Besides its own columns, it owns eight child collections, each mapped by the child's
 * convenio field and cascaded for every operation, plus a client reference, an embedded campaign
 * part and two print layout links. The mapping annotations sit on fields, so the persistence
 * provider reads and writes the raw collections, while the public getters hand out new lists
 * holding only children whose getActivo() is true. Identity for equals and hashCode rests on
 * convenioId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CONVENIO_SEQ", sequenceName = "CONVENIO_SEQ", allocationSize = 1)
@Table(name = "CONVENIO")
public class Convenio implements Serializable {

    /**
     * Short-typed like imprimeprecio; compare with equals, since
     * Integer.valueOf(1).equals(IMPRIME_PRECO_TOTAL) is false.
     */
    public final static Short IMPRIME_PRECO_TOTAL = 1;
    public final static Short IMPRIME_PRECO_MENOS_DESCONTO = 2;
    public final static Short IMPRIME_DESCONTO = 3;

    private static final long serialVersionUID = 1L;
    /**
     * Null until the sequence assigns a value on persist; allocationSize 1 means each new row
     * takes one value from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_SEQ")
    @Basic(optional = false)
    @Column(name = "CONVENIO_ID")
    private Integer convenioId;

    @Column(name = "DESCCONVENIO")
    private String descconvenio;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @Column(name = "CVECONVENIO")
    private String cveconvenio;

    @Column(name = "VALIDAFOLIO")
    private Boolean validafolio;

    @Column(name = "IMPRIMEPRECIO")
    private Short imprimeprecio;

    /**
     * CascadeType.ALL means persisting, merging or removing the Convenio applies the same
     * operation to every element of this raw list, inactive ones included, since the provider uses
     * the field and not the filtering getter.
     */
    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioDet> convenioDetList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioTramo> convenioTramoList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioUsuario> convenioUsuarioList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioPuntoVenta> convenioPuntoVentaList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioEmpresa> convenioEmpresaList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioRuta> convenioRutaList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioClase> convenioClaseList;

    @OneToMany(cascade = {CascadeType.ALL}, mappedBy = "convenio")
    private List<ConvenioExcessaoRuta> convenioExcessaoRutaList;

    /**
     * Stored with TIMESTAMP precision, so the time of day is kept along with the date.
     */
    @Column(name = "FECVENTAINI")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecVentaInicial;

    @Column(name = "FECVENTAFIN")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecVentaFinal;

    @Column(name = "FECVIAJEINI")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecViajeInicial;

    @Column(name = "FECVIAJEFIN")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecViajeFinal;

    @Column(name = "INDDESCUENTONORMAL")
    private Integer indDescuentoNormal;

    /**
     * The cascade also reaches Cliente on save, but removing an agreement leaves its client row
     * in place.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    @JoinColumn(name = "CLIENTE_ID", referencedColumnName = "CLIENTE_ID")
    private Cliente cliente;

    @Column(name = "INDGERAL")
    private Short indGeral;

    /**
     * Embedded, so its fields are columns of CONVENIO itself rather than a separate row.
     */
    @Embedded
    private ConvenioCampanha convenioCampanha;

    /**
     * No cascade here, so the ImpresionLayoutConfig must already be persisted before this Convenio
     * is saved; the email layout below follows the same rule through its own join column.
     */
    @OneToOne
    @JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
    private ImpresionLayoutConfig impresionLayoutConfig;

    @OneToOne
    @JoinColumn(name = "IMPRESIONLAYOUTEMAILCONFIG_ID")
    private ImpresionLayoutConfig impresionLayoutEmailConfig;


    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Convenio() {
    }

    /**
     * Sets only the id, so the result equals any loaded Convenio with the same id and can stand in
     * for it in lookups.
     */
    public Convenio(Integer convenioId) {
        this.convenioId = convenioId;
    }

    public Integer getConvenioId() {
        return convenioId;
    }

    public void setConvenioId(Integer convenioId) {
        this.convenioId = convenioId;
    }

    public String getDescconvenio() {
        return descconvenio;
    }

    public void setDescconvenio(String descconvenio) {
        this.descconvenio = descconvenio;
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

    public String getCveconvenio() {
        return cveconvenio;
    }

    public void setCveconvenio(String cveconvenio) {
        this.cveconvenio = cveconvenio;
    }

    public Boolean getValidafolio() {
        return validafolio;
    }

    public void setValidafolio(Boolean validafolio) {
        this.validafolio = validafolio;
    }

    public Short getImprimeprecio() {
        return imprimeprecio;
    }

    public void setImprimeprecio(Short imprimeprecio) {
        this.imprimeprecio = imprimeprecio;
    }

    /**
     * Builds a new list on each call, keeping only active details: with three details flagged
     * true, false and true, it returns the first and third. Adding to or removing from the
     * returned list leaves the mapped collection unchanged, so new children must go through
     * setConvenioDetList or be linked from the child side. A null field yields an empty list
     * rather than null.
     */
    public List<ConvenioDet> getConvenioDetList() {
        List<ConvenioDet> tmp = new ArrayList<>();
        if (convenioDetList != null) {
            for (ConvenioDet cd : convenioDetList) {
                if (cd.getActivo())
                    tmp.add(cd);
            }
        }
        return tmp;
    }

    /**
     * Stores the given list itself as the mapped collection, inactive elements included; later
     * changes to that list are what the cascade sees.
     */
    public void setConvenioDetList(List<ConvenioDet> convenioDetList) {
        this.convenioDetList = convenioDetList;
    }

    /**
     * Same filtering as getConvenioDetList: each call returns a fresh list of only the active
     * tramos, which is empty when the field is null.
     */
    public List<ConvenioTramo> getConvenioTramoList() {
        List<ConvenioTramo> tempList = new ArrayList<>();
        if(convenioTramoList != null) {
            for(ConvenioTramo convenioTramo : convenioTramoList){
                if(convenioTramo.getActivo()) {
                    tempList.add(convenioTramo);
                }
            }
        }
        return tempList;
    }

    public List<ConvenioUsuario> getConvenioUsuarioList() {
        List<ConvenioUsuario> tempList = new ArrayList<>();
        if(convenioUsuarioList != null){
            for(ConvenioUsuario convenioUsuario : convenioUsuarioList){
                if(convenioUsuario.getActivo()){
                    tempList.add(convenioUsuario);
                }
            }
        }
        return tempList;
    }

    public List<ConvenioPuntoVenta> getConvenioPuntoVentaList() {
        List<ConvenioPuntoVenta> tempList = new ArrayList<>();
        if(convenioPuntoVentaList != null){
            for(ConvenioPuntoVenta convenioPuntoVenta : convenioPuntoVentaList){
                if(convenioPuntoVenta.getActivo()){
                    tempList.add(convenioPuntoVenta);
                }
            }
        }
        return tempList;
    }

    public void setConvenioPuntoVentaList(List<ConvenioPuntoVenta> convenioPuntoVentaList) {
        this.convenioPuntoVentaList = convenioPuntoVentaList;
    }

    /**
     * Returns only active company links; an empty result can mean either no links or only inactive
     * ones.
     */
    public List<ConvenioEmpresa> getConvenioEmpresaList() {
        List<ConvenioEmpresa> tempList = new ArrayList<>();
        if(convenioEmpresaList != null){
            for(ConvenioEmpresa convenioEmpresa : convenioEmpresaList){
                if(convenioEmpresa.getActivo()){
                    tempList.add(convenioEmpresa);
                }
            }
        }
        return tempList;
    }

    /**
     * Each call rebuilds the list, so keep the result in a local variable when it is used more
     * than once.
     */
    public List<ConvenioRuta> getConvenioRutaList() {
        List<ConvenioRuta> tempList = new ArrayList<>();
        if(convenioRutaList != null){
            for(ConvenioRuta convenioRuta : convenioRutaList){
                if(convenioRuta.getActivo()){
                    tempList.add(convenioRuta);
                }
            }
        }
        return tempList;
    }

    public List<ConvenioClase> getConvenioClaseList() {
        List<ConvenioClase> tempList = new ArrayList<>();
        if(convenioClaseList != null){
            for(ConvenioClase convenioClase : convenioClaseList){
                if(convenioClase.getActivo()){
                    tempList.add(convenioClase);
                }
            }
        }
        return tempList;
    }

    /**
     * ConvenioExcessaoRuta.getActivo returns a Boolean, so an exception row whose activo is null
     * throws NullPointerException when unboxed in this test instead of being skipped.
     */
    public List<ConvenioExcessaoRuta> getConvenioExcessaoRutaList() {
        List<ConvenioExcessaoRuta> tempList = new ArrayList<>();
        if(convenioExcessaoRutaList != null){
            for(ConvenioExcessaoRuta convenioExcessaoRuta : convenioExcessaoRutaList){
                if(convenioExcessaoRuta.getActivo()){
                    tempList.add(convenioExcessaoRuta);
                }
            }
        }
        return tempList;
    }

    /**
     * Setters for the filtered collections store the caller's list as is, with no filtering or
     * copying, so an inactive element set here stays persisted and is only hidden by the getter.
     */
    public void setConvenioClaseList(List<ConvenioClase> convenioClaseList) {
        this.convenioClaseList = convenioClaseList;
    }

    public void setConvenioRutaList(List<ConvenioRuta> convenioRutaList) {
        this.convenioRutaList = convenioRutaList;
    }

    public void setConvenioEmpresaList(List<ConvenioEmpresa> convenioEmpresaList) {
        this.convenioEmpresaList = convenioEmpresaList;
    }

    public void setConvenioUsuarioList(List<ConvenioUsuario> convenioUsuarioList) {
        this.convenioUsuarioList = convenioUsuarioList;
    }

    public void setConvenioTramoList(List<ConvenioTramo> convenioTramoList) {
        this.convenioTramoList = convenioTramoList;
    }

    public void setConvenioExcessaoRutaList(List<ConvenioExcessaoRuta> convenioExcessaoRutaList) {
        this.convenioExcessaoRutaList = convenioExcessaoRutaList;
    }

    public Date getFecVentaInicial() {
        return fecVentaInicial;
    }

    public void setFecVentaInicial(Date fecVentaInicial) {
        this.fecVentaInicial = fecVentaInicial;
    }

    public Date getFecVentaFinal() {
        return fecVentaFinal;
    }

    public void setFecVentaFinal(Date fecVentaFinal) {
        this.fecVentaFinal = fecVentaFinal;
    }

    public Date getFecViajeInicial() {
        return fecViajeInicial;
    }

    public void setFecViajeInicial(Date fecViajeInicial) {
        this.fecViajeInicial = fecViajeInicial;
    }

    public Date getFecViajeFinal() {
        return fecViajeFinal;
    }

    public void setFecViajeFinal(Date fecViajeFinal) {
        this.fecViajeFinal = fecViajeFinal;
    }

    public Integer getIndDescuentoNormal() {
        return indDescuentoNormal;
    }

    public void setIndDescuentoNormal(Integer indDescuentoNormal) {
        this.indDescuentoNormal = indDescuentoNormal;
    }

    public Short getIndGeral() {
        return indGeral;
    }

    public void setIndGeral(Short indGeral) {
        this.indGeral = indGeral;
    }

    public ConvenioCampanha getConvenioCampanha() {
        return convenioCampanha;
    }

    public void setConvenioCampanha(ConvenioCampanha convenioCampanha) {
        this.convenioCampanha = convenioCampanha;
    }

    public ImpresionLayoutConfig getImpresionLayoutConfig() {
        return impresionLayoutConfig;
    }

    public void setImpresionLayoutConfig(ImpresionLayoutConfig impresionLayoutConfig) {
        this.impresionLayoutConfig = impresionLayoutConfig;
    }

    public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
        return impresionLayoutEmailConfig;
    }

    public void setImpresionLayoutEmailConfig(ImpresionLayoutConfig impresionLayoutEmailConfig) {
        this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
    }

    @Override
    public int hashCode() {
        // Depends only on convenioId, giving 0 for every unsaved instance; once persist assigns
        // the id the hash changes, so an instance added to a HashSet before saving is no longer
        // found there afterwards.
        int hash = 0;
        hash += (convenioId != null ? convenioId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Convenio)) {
            return false;
        }
        Convenio other = (Convenio) object;
        // Two instances without an id pass both checks and compare equal; with ids 5 and 5 they
        // are equal, and with 5 and 7 they are not. instanceof also accepts subclasses of
        // Convenio.
        if ((this.convenioId == null && other.convenioId != null) || (this.convenioId != null && !this.convenioId.equals(other.convenioId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so calling it touches no association.
        return "com.lanbemex.ventaboletos.entidad.Convenio[convenioId=" + convenioId + "]";
    }

}
