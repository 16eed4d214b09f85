/*
 * Holds one voucher record as a mutable, serializable bean. Its fields are read and written only
 * through plain getters and setters, with no validation or defaults. Equality and hashing look at
 * voucherId alone, so two instances with the same voucherId but different other fields are equal.
 * Two instances whose voucherId is null are also equal. Set voucherId before using an instance as
 * a key in a hash-based collection, since changing it afterwards changes its hash.
 */
package com.lanbemex.ventaboletos.transporte.voucher;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VoucherBono implements Serializable{

	/**
	 * Fixed version id checked on deserialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = -3684489881654368314L;
	private Long voucherId;
    private String nomePassageiro;
    private String numFatura;
    private BigDecimal valorLicitado;
    private BigDecimal valorLegalizado;
    private Date dataValidade;
    private Date dataInclusao;
    private Integer origenId;
    private Integer destinoId;
    private Integer claseServicioId;
    private Integer status;
    private String situacaoVoucher;
    private Long boletoId;
    private Long numVoucher;

    
	/**
	 * @return the boletoId
	 */
	public Long getBoletoId() {
		return boletoId;
	}

	/**
	 * @param boletoId the boletoId to set
	 */
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a VoucherBono even with the same voucherId.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VoucherBono other = (VoucherBono) obj;
        // Null-safe comparison where both ids null counts as a match; otherwise Long.equals
        // compares the numeric values, not the references.
        if (this.getVoucherId() == null ? other.getVoucherId() != null : !this.getVoucherId().equals(other.getVoucherId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seed 7 and multiplier 59 fold in only voucherId, which keeps hashCode consistent with
        // equals; a null id contributes 0, giving 59 * 7 = 413.
        int hash = 7;
        hash = 59 * hash + (this.getVoucherId() != null ? this.getVoucherId().hashCode() : 0);
        return hash;
    }

    public Long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(Long voucherId) {
        this.voucherId = voucherId;
    }

    public String getNomePassageiro() {
        return nomePassageiro;
    }

    public void setNomePassageiro(String nomePassageiro) {
        this.nomePassageiro = nomePassageiro;
    }

    public String getNumFatura() {
        return numFatura;
    }

    public void setNumFatura(String numFatura) {
        this.numFatura = numFatura;
    }

    public BigDecimal getValorLicitado() {
        return valorLicitado;
    }

    public void setValorLicitado(BigDecimal valorLicitado) {
        this.valorLicitado = valorLicitado;
    }

    public BigDecimal getValorLegalizado() {
        return valorLegalizado;
    }

    public void setValorLegalizado(BigDecimal valorLegalizado) {
        this.valorLegalizado = valorLegalizado;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public Integer getOrigenId() {
        return origenId;
    }

    public void setOrigenId(Integer origenId) {
        this.origenId = origenId;
    }

    public Integer getDestinoId() {
        return destinoId;
    }

    public void setDestinoId(Integer destinoId) {
        this.destinoId = destinoId;
    }

    public Integer getClaseServicioId() {
        return claseServicioId;
    }

    public void setClaseServicioId(Integer claseServicioId) {
        this.claseServicioId = claseServicioId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

	public String getSituacaoVoucher() {
		return situacaoVoucher;
	}

	public void setSituacaoVoucher(String situacaoVoucher) {
		this.situacaoVoucher = situacaoVoucher;
	}

	/**
	 * @return the numVoucher
	 */
	public Long getNumVoucher() {
		return numVoucher;
	}

	/**
	 * @param numVoucher the numVoucher to set
	 */
	public void setNumVoucher(Long numVoucher) {
		this.numVoucher = numVoucher;
	}
	
}
