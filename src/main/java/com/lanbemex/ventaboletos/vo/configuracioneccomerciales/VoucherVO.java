/*
 * Presents a voucher for display and export by flattening a Voucher entity into scalar ids, origin
 * and destination descriptions, amounts and dates, while keeping the contract and carrier as
 * object references. Instances come from the copying constructor or converteVoucher, from the
 * all-field constructor, or empty from the no-argument one followed by setters. Derived getters
 * compute the status constant, its description, the contract number and the route text on each
 * call instead of storing them. toCsv writes one semicolon-separated line, and equality and
 * hashing rest on voucherId alone.
 */
package com.lanbemex.ventaboletos.vo.configuracioneccomerciales;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class VoucherVO implements Serializable{

	private static final long serialVersionUID = -2339597073156311073L;

	
	@Renderizado(posicao = 1)
	private Long voucherId;

	@Renderizado(posicao = 2)
	private ContratoCorporativo contrato;

	private String nomePassageiro;

	private String numFatura;

	@Renderizado(posicao = 5)
	private BigDecimal valorLicitado;

	@Renderizado(posicao = 6)
	private BigDecimal valorLegalizado;

	@Renderizado(posicao = 4)
	private Date dataValidade;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	private Integer origenId;

	private Integer destinoId;

	private Long claseServicioId;

	@Renderizado(conversor = SituacaoVoucher.class, posicao= 3)
	private Integer status;

	private Long clienteCorporativoId;

	private Long motivoCancelacionId;

	private Long grupoContratoId;

	private Transportadora transportadora;

	private String descOrigem;

	private String descDestino;

	@Renderizado(posicao = 7)
	private String trecho;

	@Renderizado(posicao = 8)
	private String mensagem;
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFatura;
    
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataLegaliza;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCorte;

	/**
	 * Maps the numeric status to its SituacaoVoucher constant through buscarPeloValor on each
	 * call, so the result follows the current status field.
	 */
	public SituacaoVoucher getSituacaoVoucher() {
		return SituacaoVoucher.buscarPeloValor(this.status);
	}

	/**
	 * Reads through contrato with no null check, so it throws NullPointerException when no
	 * contract is set; toCsv calls it and has the same requirement.
	 */
	public String getNumContrato() {
		return this.contrato.getNumContrato();
	}

	/**
	 * Repeats the lookup done by getSituacaoVoucher and returns that constant's description.
	 */
	public String getSituacao() {
		return SituacaoVoucher.buscarPeloValor(this.status).getDescricao();
	}
	
	/**
	 * Built from descOrigem and descDestino on every call: "Alfa" and "Beta" give "Alfa X Beta",
	 * and a missing side prints as null. It does not read the trecho field stored by setTrecho or
	 * the all-field constructor.
	 */
	public String getTrecho() {
		return this.descOrigem + " X " + this.descDestino;
	}

	/**
	 * Two vouchers are equal when their voucherId values are equal, and two with null ids are
	 * equal to each other. Because getClass is compared rather than using instanceof, a subclass
	 * instance never equals a VoucherVO, and every other field is ignored.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final VoucherVO other = (VoucherVO) obj;
		if (getVoucherId() == null) {
			return other.getVoucherId() == null;
		}
		return getVoucherId().equals(other.getVoucherId());
	}

	
	/**
	 * Uses only voucherId, matching equals: id 10 gives 59 * 7 + 10 = 423, and a null id gives
	 * 413, so all vouchers without an id share one hash.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 59 * hash + (this.getVoucherId() != null ? this.getVoucherId().hashCode() : 0);
		return hash;
	}

	
	/**
	 * Copies each field from the entity; origin and destination are null-checked, so a voucher
	 * without a stop gets null for that side's id and description. pai itself must not be null,
	 * and trecho and mensagem are not copied and stay null.
	 */
	public VoucherVO (Voucher pai) {
		this.voucherId = pai.getVoucherId(); 
		this.claseServicioId = pai.getClaseServicioId(); 
		this.clienteCorporativoId = pai.getClienteCorporativoId(); 
		this.contrato = pai.getContrato(); 
		this.dataInclusao = pai.getDataInclusao();
		this.dataValidade = pai.getDataValidade();
		this.descDestino = pai.getDestino() == null ? null : pai.getDestino().getDescparada();
		this.descOrigem = pai.getOrigem() == null ? null : pai.getOrigem().getDescparada();
		this.destinoId = pai.getDestino() == null ? null : pai.getDestino().getParadaId();
		this.origenId = pai.getOrigem() == null ? null : pai.getOrigem().getParadaId();
		this.grupoContratoId = pai.getGrupoContratoId();
		this.motivoCancelacionId = pai.getMotivoCancelacionId();
		this.nomePassageiro = pai.getNomePassageiro();
		this.numFatura = pai.getNumFatura();
		this.status = pai.getStatus();
		this.transportadora = pai.getTransportadora();
		this.valorLegalizado = pai.getValorLegalizado();
		this.valorLicitado = pai.getValorLicitado();
		this.dataFatura =  pai.getDataFatura();
        this.dataLegaliza =  pai.getDataLegaliza();
        this.dataCorte =  pai.getDataCorte();
	}
    /**
     * Gives the same result as new VoucherVO(pai), in a static form usable as a method reference
     * such as VoucherVO::converteVoucher.
     */
    public static VoucherVO converteVoucher(Voucher pai) {
        return new VoucherVO(pai);

    }
	

	/**
	 * The line begins with CRLF instead of ending with it, so concatenated calls give one record
	 * per line with no newline after the last. Columns are id, contract number, formatted validity
	 * date, origin and destination descriptions, and the licitado amount, followed by two fixed
	 * INFORMAR columns. For id 9 and contract C1, the text starts with CRLF and then 9;C1;.
	 */
	public String toCsv() {
		String base = "\r\n%s;%s;%s;%s;%s;%s;INFORMAR;INFORMAR";
		return String.format(base, this.getVoucherId(), this.getNumContrato(), DateUtil.getStringDate(this.getDataValidade()),
				this.getDescOrigem(), this.getDescDestino(),this.getValorLicitado());
	}


	
	public Long getVoucherId() {
		return voucherId;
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

	public Integer getOrigenId() {
		return origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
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

	public String getDescOrigem() {
		return descOrigem;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public String getMensagem() {
		return mensagem;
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

	public void setVoucherId(Long voucherId) {
		this.voucherId = voucherId;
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

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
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

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public void setTrecho(String trecho) {
		this.trecho = trecho;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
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
	

	/**
	 * Assigns every one of the 23 fields straight from its argument in declaration order, so
	 * trecho and mensagem can be supplied here, unlike in the copying constructor.
	 */
	public VoucherVO(Long voucherId, ContratoCorporativo contrato, String nomePassageiro, String numFatura,
			BigDecimal valorLicitado, BigDecimal valorLegalizado, Date dataValidade, Date dataInclusao,
			Integer origenId, Integer destinoId, Long claseServicioId, Integer status, Long clienteCorporativoId,
			Long motivoCancelacionId, Long grupoContratoId, Transportadora transportadora, String descOrigem,
			String descDestino, String trecho, String mensagem, Date dataFatura, Date dataLegaliza, Date dataCorte) {
		this.voucherId = voucherId;
		this.contrato = contrato;
		this.nomePassageiro = nomePassageiro;
		this.numFatura = numFatura;
		this.valorLicitado = valorLicitado;
		this.valorLegalizado = valorLegalizado;
		this.dataValidade = dataValidade;
		this.dataInclusao = dataInclusao;
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.claseServicioId = claseServicioId;
		this.status = status;
		this.clienteCorporativoId = clienteCorporativoId;
		this.motivoCancelacionId = motivoCancelacionId;
		this.grupoContratoId = grupoContratoId;
		this.transportadora = transportadora;
		this.descOrigem = descOrigem;
		this.descDestino = descDestino;
		this.trecho = trecho;
		this.mensagem = mensagem;
		this.dataFatura = dataFatura;
		this.dataLegaliza = dataLegaliza;
		this.dataCorte = dataCorte;
	}
	
	/**
	 * Once other constructors exist, Java adds no default one, so this is the only way to create
	 * an empty instance; every field starts null until a setter runs.
	 */
	public VoucherVO() {
		
	}
}
