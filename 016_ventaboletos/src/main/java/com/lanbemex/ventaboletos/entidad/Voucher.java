package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

/**
 * Persistent voucher row in VOUCHER. Fields marked Renderizado carry a posicao that orders them
 * for display; positions 1 to 9 are each used once, so a new rendered field needs a free number.
 */
@Entity
@SequenceGenerator(name = "VOUCHER_SEQ", sequenceName = "VOUCHER_SEQ", allocationSize = 1)
@Table(name = "VOUCHER")
public class Voucher implements Serializable {

    private static final long serialVersionUID = -3684489881654368314L;
    /**
     * Stays null until the entity is persisted, which matters for equals and hashCode below.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "VOUCHER_SEQ")
    @Column(name = "VOUCHER_ID")
    @Renderizado(posicao = 1)
    private Long voucherId;
    @Column(name = "NUMERO_BONO")
    @Renderizado(posicao = 2)
    private Long numBono;
    /**
     * Lazy, so reading the contract from a detached voucher can fail unless it was loaded inside
     * the session.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CONTRATO_ID")
    @Renderizado(posicao = 3)
    private ContratoCorporativo contrato;
    @Column(name = "NOME_PASSAGEIRO", length = 150)
    private String nomePassageiro;
    @Column(name = "NUM_FATURA", length = 30)
    private String numFatura;
    @Column(name = "VALOR_LICITADO")
    @Renderizado(posicao = 6)
    private BigDecimal valorLicitado;
    @Column(name = "VALOR_LEGALIZADO")
    @Renderizado(posicao = 7)
    private BigDecimal valorLegalizado;
    @Column(name = "DATA_VALIDADE")
    @Renderizado(posicao = 5)
    private Date dataValidade;
    @Column(name = "DATA_INCLUSAO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInclusao;
    @OneToOne
    @JoinColumn(name = "ORIGEN_ID")
    @Renderizado(posicao = 8)
    private Parada origen;
    @OneToOne
    @JoinColumn(name = "DESTINO_ID")
    @Renderizado(posicao = 9)
    private Parada destino;
    @Column(name = "CLASESERVICIO_ID")
    private Long claseServicioId;
    /**
     * Stored as a raw integer; getSituacaoVoucher maps it to SituacaoVoucher, and the same
     * converter is used when it is rendered at position 4.
     */
    @Column(name = "STATUS")
    @Renderizado(posicao = 4, conversor = SituacaoVoucher.class)
    private Integer status;
    @Column(name = "CLIENTECORPORATIVO_ID")
    private Long clienteCorporativoId;
    @Column(name = "MOTIVOCANCELACION_ID")
    private Long motivoCancelacionId;
    @Column(name = "GRUPOCONTRATO_ID")
    private Long grupoContratoId;
    @OneToOne
    @JoinColumn(name = "TRANSPORTADORA_ID")
    private Transportadora transportadora;
    @Column(name = "DATA_FATURA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFatura;
    @Column(name = "DATA_LEGALIZA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataLegaliza;
    @Column(name = "DATA_CORTE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCorte;
    /**
     * Primitive boolean, so a new Voucher starts inactive until suscribir sets it to true.
     */
    @Column(name = "ACTIVO")
    private boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecModif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Only tramos with ACTIVO=1 are loaded, so inactive children never appear in this list.
     * CascadeType.ALL means saving or deleting the voucher also saves or deletes the tramos it
     * holds.
     */
    @OneToMany(mappedBy = "voucher", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @Where(clause = "ACTIVO=1")
    private List<VoucherTramo> voucherTramoList;

    /**
     * The result depends on status; a null or unmapped value goes to buscarPeloValor as it stands.
     */
    public SituacaoVoucher getSituacaoVoucher() {
        return SituacaoVoucher.buscarPeloValor(status);
    }

    /**
     * Identity is the database id alone, so two loaded copies of the same row are equal. Because
     * getClass is compared, a Hibernate proxy and its real entity count as different.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Voucher other = (Voucher) obj;
        // A voucher with no id yet, as before the first save, is equal only to itself.
        if (getVoucherId() == null) {
            return this == obj;
        }
        return getVoucherId().equals(other.getVoucherId());
    }

    /**
     * Matches equals by hashing only the id; an unsaved voucher hashes to 59 * 7 = 413. Once it
     * gets an id the hash changes, so it should not sit in a hash set across a save.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + (this.getVoucherId() != null ? this.getVoucherId().hashCode() : 0);
        return hash;
    }

    /**
     * @return the voucherId
     */
    public Long getVoucherId() {
        return voucherId;
    }

    /**
     * @return the numBono
     */
    public Long getNumBono() {
        return numBono;
    }

    /**
     * @return the contrato
     */
    public ContratoCorporativo getContrato() {
        return contrato;
    }

    /**
     * @return the nomePassageiro
     */
    public String getNomePassageiro() {
        return nomePassageiro;
    }

    /**
     * @return the numFatura
     */
    public String getNumFatura() {
        return numFatura;
    }

    /**
     * @return the valorLicitado
     */
    public BigDecimal getValorLicitado() {
        return valorLicitado;
    }

    /**
     * @return the valorLegalizado
     */
    public BigDecimal getValorLegalizado() {
        return valorLegalizado;
    }

    /**
     * @return the dataValidade
     */
    public Date getDataValidade() {
        return dataValidade;
    }

    /**
     * @return the dataInclusao
     */
    public Date getDataInclusao() {
        return dataInclusao;
    }

    /**
     * @return the origen
     */
    public Parada getOrigen() {
        return origen;
    }

    /**
     * @return the destino
     */
    public Parada getDestino() {
        return destino;
    }

    /**
     * @return the claseServicioId
     */
    public Long getClaseServicioId() {
        return claseServicioId;
    }

    /**
     * @return the status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return the clienteCorporativoId
     */
    public Long getClienteCorporativoId() {
        return clienteCorporativoId;
    }

    /**
     * @return the motivoCancelacionId
     */
    public Long getMotivoCancelacionId() {
        return motivoCancelacionId;
    }

    /**
     * @return the grupoContratoId
     */
    public Long getGrupoContratoId() {
        return grupoContratoId;
    }

    /**
     * @return the transportadora
     */
    public Transportadora getTransportadora() {
        return transportadora;
    }

    /**
     * @return the dataFatura
     */
    public Date getDataFatura() {
        return dataFatura;
    }

    /**
     * @return the dataLegaliza
     */
    public Date getDataLegaliza() {
        return dataLegaliza;
    }

    /**
     * @return the dataCorte
     */
    public Date getDataCorte() {
        return dataCorte;
    }

    /**
     * @return the activo
     */
    public boolean isActivo() {
        return activo;
    }

    /**
     * @return the fecModif
     */
    public Date getFecModif() {
        return fecModif;
    }

    /**
     * @return the usuarioId
     */
    public Integer getUsuarioId() {
        return usuarioId;
    }

    /**
     * @param voucherId the voucherId to set
     */
    public void setVoucherId(Long voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * @param numBono the numBono to set
     */
    public void setNumBono(Long numBono) {
        this.numBono = numBono;
    }

    /**
     * @param contrato the contrato to set
     */
    public void setContrato(ContratoCorporativo contrato) {
        this.contrato = contrato;
    }

    /**
     * @param nomePassageiro the nomePassageiro to set
     */
    public void setNomePassageiro(String nomePassageiro) {
        this.nomePassageiro = nomePassageiro;
    }

    /**
     * @param numFatura the numFatura to set
     */
    public void setNumFatura(String numFatura) {
        this.numFatura = numFatura;
    }

    /**
     * @param valorLicitado the valorLicitado to set
     */
    public void setValorLicitado(BigDecimal valorLicitado) {
        this.valorLicitado = valorLicitado;
    }

    /**
     * @param valorLegalizado the valorLegalizado to set
     */
    public void setValorLegalizado(BigDecimal valorLegalizado) {
        this.valorLegalizado = valorLegalizado;
    }

    /**
     * @param dataValidade the dataValidade to set
     */
    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    /**
     * @param dataInclusao the dataInclusao to set
     */
    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    /**
     * @param origen the origen to set
     */
    public void setOrigen(Parada origen) {
        this.origen = origen;
    }

    /**
     * @param destino the destino to set
     */
    public void setDestino(Parada destino) {
        this.destino = destino;
    }

    /**
     * @param claseServicioId the claseServicioId to set
     */
    public void setClaseServicioId(Long claseServicioId) {
        this.claseServicioId = claseServicioId;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @param clienteCorporativoId the clienteCorporativoId to set
     */
    public void setClienteCorporativoId(Long clienteCorporativoId) {
        this.clienteCorporativoId = clienteCorporativoId;
    }

    /**
     * @param motivoCancelacionId the motivoCancelacionId to set
     */
    public void setMotivoCancelacionId(Long motivoCancelacionId) {
        this.motivoCancelacionId = motivoCancelacionId;
    }

    /**
     * @param grupoContratoId the grupoContratoId to set
     */
    public void setGrupoContratoId(Long grupoContratoId) {
        this.grupoContratoId = grupoContratoId;
    }

    /**
     * @param transportadora the transportadora to set
     */
    public void setTransportadora(Transportadora transportadora) {
        this.transportadora = transportadora;
    }

    /**
     * @param dataFatura the dataFatura to set
     */
    public void setDataFatura(Date dataFatura) {
        this.dataFatura = dataFatura;
    }

    /**
     * @param dataLegaliza the dataLegaliza to set
     */
    public void setDataLegaliza(Date dataLegaliza) {
        this.dataLegaliza = dataLegaliza;
    }

    /**
     * @param dataCorte the dataCorte to set
     */
    public void setDataCorte(Date dataCorte) {
        this.dataCorte = dataCorte;
    }

    /**
     * @param activo the activo to set
     */
    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    /**
     * @param fecModif the fecModif to set
     */
    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }

    /**
     * @param usuarioId the usuarioId to set
     */
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    /**
     * @return the voucherTramoList
     */
    public List<VoucherTramo> getVoucherTramoList() {
        return voucherTramoList;
    }

    /**
     * @param voucherTramoList the voucherTramoList to set
     */
    public void setVoucherTramoList(List<VoucherTramo> voucherTramoList) {
        this.voucherTramoList = voucherTramoList;
    }

    /**
     * Full constructor that fills every column plus the tramo list, in field order.
     */
    public Voucher(Long voucherId, Long numBono, ContratoCorporativo contrato, String nomePassageiro, String numFatura, BigDecimal valorLicitado, BigDecimal valorLegalizado, Date dataValidade, Date dataInclusao, Parada origen, Parada destino, Long claseServicioId, Integer status, Long clienteCorporativoId, Long motivoCancelacionId, Long grupoContratoId, Transportadora transportadora, Date dataFatura, Date dataLegaliza, Date dataCorte, boolean activo, Date fecModif, Integer usuarioId, List<VoucherTramo> voucherTramoList) {
        this.voucherId = voucherId;
        this.numBono = numBono;
        this.contrato = contrato;
        this.nomePassageiro = nomePassageiro;
        this.numFatura = numFatura;
        this.valorLicitado = valorLicitado;
        this.valorLegalizado = valorLegalizado;
        this.dataValidade = dataValidade;
        this.dataInclusao = dataInclusao;
        this.origen = origen;
        this.destino = destino;
        this.claseServicioId = claseServicioId;
        this.status = status;
        this.clienteCorporativoId = clienteCorporativoId;
        this.motivoCancelacionId = motivoCancelacionId;
        this.grupoContratoId = grupoContratoId;
        this.transportadora = transportadora;
        this.dataFatura = dataFatura;
        this.dataLegaliza = dataLegaliza;
        this.dataCorte = dataCorte;
        this.activo = activo;
        this.fecModif = fecModif;
        this.usuarioId = usuarioId;
        this.voucherTramoList = voucherTramoList;
    }

    /**
     * No-argument constructor required by JPA.
     */
    public Voucher() {
    }

}
