/*
 * Maps one row of the VOUCHER table to a JPA entity holding identifiers, amounts, dates, route
 * stops and a status code. On insert, the database sequence VOUCHER_SEQ supplies the id. equals
 * and hashCode both key off that id, and equals falls back to origin and destination for unsaved
 * instances. Status is stored as a raw Integer and becomes a SituacaoVoucher only when
 * getSituacaoVoucher is called. The contract, carrier and both stops are mapped as associations,
 * while several other related records are kept only as numeric keys.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1, each insert takes exactly one value from VOUCHER_SEQ. The provider keeps
 * no block of ids in memory, so the ids match the sequence one to one.
 */
@Entity
@SequenceGenerator(name = "VOUCHER_SEQ", sequenceName = "VOUCHER_SEQ", allocationSize = 1)
@Table(name = "VOUCHER")
public class Voucher implements Serializable{

	private static final long serialVersionUID = -3684489881654368314L;

	/**
	 * Converts the stored status code on each call through SituacaoVoucher.buscarPeloValor, so
	 * nothing is cached and a changed status is seen at once. What comes back for a null or
	 * unknown code depends on buscarPeloValor.
	 */
	public SituacaoVoucher getSituacaoVoucher() {
		return SituacaoVoucher.buscarPeloValor(status);
	}
	
	/**
	 * Two vouchers are equal by id when both ids are set. When neither id is set they are equal by
	 * origin and destination only when all four stops are non-null. A saved and an unsaved voucher
	 * are never equal. Two distinct unsaved vouchers with no stops are never equal, but an
	 * instance is always equal to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		final Voucher other = (Voucher) obj;
		// The id decides as soon as both sides have one. Two saved vouchers with the same stops
		// but ids 3 and 4 are unequal.
		if (this.getVoucherId() != null && other.getVoucherId() != null)
			return this.getVoucherId().equals(other.getVoucherId());
		else if (this.getVoucherId() == null && other.getVoucherId() == null && this.getOrigem() != null && this.getDestino() != null && other.getOrigem() != null && other.getDestino() != null) {
			// This branch is reached only when both ids are null. The stops are then compared with
			// Parada.equals.
			return (this.getOrigem().equals(other.getOrigem())) && (this.getDestino().equals(other.getDestino()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, so unsaved vouchers that equals matches by their stops share
		// the same hash. Worked numbers: with a null id the hash is 59 * 7 = 413, and with id 5 it
		// is 413 + Long.valueOf(5).hashCode() = 418. The hash changes once the id is assigned, so
		// a voucher put into a HashSet before saving is not found by a lookup afterwards.
		int hash = 7;
		hash = 59 * hash + (this.getVoucherId() != null ? this.getVoucherId().hashCode() : 0);
		return hash;
	}
	
	/**
	 * Filled in by the provider on persist, so it stays null on a new instance until the insert
	 * happens.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "VOUCHER_SEQ")
	@Renderizado(posicao = 1)
	@Column(name = "VOUCHER_ID")
	private Long voucherId;
	
	/**
	 * Across this class the Renderizado posicao values run from 1 to 9, and each value is used
	 * once. The order is voucherId, numBono, contrato, status, dataValidade, valorLicitado,
	 * valorLegalizado, origem, destino.
	 */
	@Renderizado(posicao = 2)
	@Column(name = "NUMERO_BONO")
	private Long numBono;
	
	/**
	 * Fetched lazily, so getContrato may hand back a proxy whose data loads on first access.
	 * Whether that access works after the persistence context closes depends on the provider.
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
	
	@Renderizado(posicao = 7)
	@Column(name = "VALOR_LEGALIZADO")
	private BigDecimal valorLegalizado;
	
	@Renderizado(posicao = 5)
	@Column(name = "DATA_VALIDADE")
	private Date dataValidade;
	
	@Column(name = "DATA_INCLUSAO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;
	
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	@Renderizado(posicao = 8)
	private Parada origem;
	
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	@Renderizado(posicao = 9)
	private Parada destino;
	
	/**
	 * Like clienteCorporativoId, motivoCancelacionId, grupoContratoId and voucherOriginalId, this
	 * is a bare key column. No related entity is loaded for it, so resolving it is up to the
	 * caller.
	 */
	@Column(name = "CLASESERVICIO_ID")
	private Long claseServicioId;
	
	/**
	 * The conversor attribute points Renderizado at SituacaoVoucher, the same enum that
	 * getSituacaoVoucher uses to decode this code.
	 */
	@Column(name = "STATUS")
	@Renderizado(conversor = SituacaoVoucher.class, posicao = 4)
	private Integer status;
	
	@Column(name = "CLIENTECORPORATIVO_ID")
	private Long clienteCorporativoId;
	
	@Column(name = "MOTIVOCANCELACION_ID")
	private Long motivoCancelacionId;
	
	@Column(name = "GRUPOCONTRATO_ID")
	private Long grupoContratoId;
	
	/**
	 * No fetch type is given, so under JPA defaults this one-to-one is loaded eagerly together
	 * with the voucher.
	 */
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
	 * This is a primitive boolean, so a new Voucher() starts with false and this field can never
	 * hold null.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "VOUCHERORIGINAL_ID")
	private Long voucherOriginalId;

	public Long getVoucherId() {
		return voucherId;
	}

	public Long getNumBono() {
		return numBono;
	}

	public ContratoCorporativo getContrato() {
		return contrato;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public String getNumFatura() {
		return numFatura;
	}

	public BigDecimal getValorLicitado() {
		return valorLicitado;
	}

	public BigDecimal getValorLegalizado() {
		return valorLegalizado;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public Parada getOrigem() {
		return origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public Long getClaseServicioId() {
		return claseServicioId;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getClienteCorporativoId() {
		return clienteCorporativoId;
	}

	public Long getMotivoCancelacionId() {
		return motivoCancelacionId;
	}

	public Long getGrupoContratoId() {
		return grupoContratoId;
	}

	public Transportadora getTransportadora() {
		return transportadora;
	}

	public Date getDataFatura() {
		return dataFatura;
	}

	public Date getDataLegaliza() {
		return dataLegaliza;
	}

	public Date getDataCorte() {
		return dataCorte;
	}

	public boolean isActivo() {
		return activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}
	
	public Long getVoucherOriginalId() {
		return voucherOriginalId;
	}

	public void setVoucherId(Long voucherId) {
		this.voucherId = voucherId;
	}

	public void setNumBono(Long numBono) {
		this.numBono = numBono;
	}

	public void setContrato(ContratoCorporativo contrato) {
		this.contrato = contrato;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public void setNumFatura(String numFatura) {
		this.numFatura = numFatura;
	}

	public void setValorLicitado(BigDecimal valorLicitado) {
		this.valorLicitado = valorLicitado;
	}

	public void setValorLegalizado(BigDecimal valorLegalizado) {
		this.valorLegalizado = valorLegalizado;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public void setClaseServicioId(Long claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setClienteCorporativoId(Long clienteCorporativoId) {
		this.clienteCorporativoId = clienteCorporativoId;
	}

	public void setMotivoCancelacionId(Long motivoCancelacionId) {
		this.motivoCancelacionId = motivoCancelacionId;
	}

	public void setGrupoContratoId(Long grupoContratoId) {
		this.grupoContratoId = grupoContratoId;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}

	public void setDataFatura(Date dataFatura) {
		this.dataFatura = dataFatura;
	}

	public void setDataLegaliza(Date dataLegaliza) {
		this.dataLegaliza = dataLegaliza;
	}

	public void setDataCorte(Date dataCorte) {
		this.dataCorte = dataCorte;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public void setVoucherOriginalId(Long voucherOriginalId) {
		this.voucherOriginalId = voucherOriginalId;
	}

	/**
	 * Assigns all 24 fields in parameter order and stores the Date, BigDecimal and entity
	 * references as given, so later changes to those objects show through. Passing a voucherId
	 * here makes equals compare by id right away.
	 */
	public Voucher(Long voucherId, Long numBono, ContratoCorporativo contrato, String nomePassageiro, String numFatura, BigDecimal valorLicitado, BigDecimal valorLegalizado, Date dataValidade, Date dataInclusao, Parada origem, Parada destino, Long claseServicioId,
			Integer status, Long clienteCorporativoId, Long motivoCancelacionId, Long grupoContratoId, Transportadora transportadora, Date dataFatura, Date dataLegaliza, Date dataCorte, boolean activo, Date fecModif, Integer usuarioId, Long voucherOriginalId) {
		super();
		this.voucherId = voucherId;
		this.numBono = numBono;
		this.contrato = contrato;
		this.nomePassageiro = nomePassageiro;
		this.numFatura = numFatura;
		this.valorLicitado = valorLicitado;
		this.valorLegalizado = valorLegalizado;
		this.dataValidade = dataValidade;
		this.dataInclusao = dataInclusao;
		this.origem = origem;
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
		this.voucherOriginalId = voucherOriginalId;
	}

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows. Every field starts
	 * at null, except activo, which starts at false.
	 */
	public Voucher() {
		super();
	}
	
}
