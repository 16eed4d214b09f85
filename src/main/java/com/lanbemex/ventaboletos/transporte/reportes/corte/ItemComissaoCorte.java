/*
 * Holds one commission row of a cut, with its company, sale point, cash box and folio identifiers,
 * the cut date, a percentage, a base, a commission value, an origin and the postponed and paid
 * totals. It is a plain bean: every field starts null and changes only through its own setter. No
 * method computes, checks or links one value to another.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;
import java.util.Date;

public class ItemComissaoCorte {

    private Long empresaId;
    private String nombEmpresa;
    private Long puntoVentaId;
    private String nombPuntoVenta;
    private Date fecCorte;
    private String numFolioSistema;
    private Long cajaId;
    private Long cajaDiversosId;
    /**
     * porcComissao, valorBase and valorComissao are stored independently; setting the percentage
     * or the base does not recalculate valorComissao.
     */
    private BigDecimal porcComissao;
    private BigDecimal valorBase;
    private BigDecimal valorComissao;
    private String origem;
    /**
     * Boxed Integer, so it reads as null until it is set, and callers testing it must handle null
     * before unboxing.
     */
    private Integer postergada; 
    
    /**
     * Kept apart from cajaId and cajaDiversosId; the class never compares or copies between them.
     */
    private Long caixa;

    /**
     * Neither total defaults to zero, and neither is derived from valorComissao or postergada.
     */
    private BigDecimal totalPostergado;
	private BigDecimal totalPago;


	public Long getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Long empresaId) {
        this.empresaId = empresaId;
    }

    public String getNombEmpresa() {
        return nombEmpresa;
    }

    public void setNombEmpresa(String nombEmpresa) {
        this.nombEmpresa = nombEmpresa;
    }

    public Long getPuntoVentaId() {
        return puntoVentaId;
    }

    public void setPuntoVentaId(Long puntoVentaId) {
        this.puntoVentaId = puntoVentaId;
    }

    public String getNombPuntoVenta() {
        return nombPuntoVenta;
    }

    public void setNombPuntoVenta(String nombPuntoVenta) {
        this.nombPuntoVenta = nombPuntoVenta;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this item too.
     */
    public Date getFecCorte() {
        return fecCorte;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date show up
     * here.
     */
    public void setFecCorte(Date fecCorte) {
        this.fecCorte = fecCorte;
    }

    public String getNumFolioSistema() {
        return numFolioSistema;
    }

    public void setNumFolioSistema(String numFolioSistema) {
        this.numFolioSistema = numFolioSistema;
    }

    public Long getCajaId() {
        return cajaId;
    }

    public void setCajaId(Long cajaId) {
        this.cajaId = cajaId;
    }

    public Long getCajaDiversosId() {
        return cajaDiversosId;
    }

    public void setCajaDiversosId(Long cajaDiversosId) {
        this.cajaDiversosId = cajaDiversosId;
    }

    public BigDecimal getPorcComissao() {
        return porcComissao;
    }

    public void setPorcComissao(BigDecimal porcComissao) {
        this.porcComissao = porcComissao;
    }

    public BigDecimal getValorBase() {
        return valorBase;
    }

    public void setValorBase(BigDecimal valorBase) {
        this.valorBase = valorBase;
    }

    public BigDecimal getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(BigDecimal valorComissao) {
        this.valorComissao = valorComissao;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

	public Integer getPostergada() {
		return postergada;
	}

	public void setPostergada(Integer postergada) {
		this.postergada = postergada;
	}

	public Long getCaixa() {
		return caixa;
	}

	public void setCaixa(Long caixa) {
		this.caixa = caixa;
	}

	public BigDecimal getTotalPostergado() {
		return totalPostergado;
	}

	public void setTotalPostergado(BigDecimal totalPostergado) {
		this.totalPostergado = totalPostergado;
	}

	public BigDecimal getTotalPago() {
		return totalPago;
	}

	public void setTotalPago(BigDecimal totalPago) {
		this.totalPago = totalPago;
	}
}
