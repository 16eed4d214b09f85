/*
 * Payment method record shown in combo boxes, with its description as both display text and
 * toString. It carries codes, a company id, several indicator flags, a type code and discount
 * amounts, and identity rests solely on formapagoId through equals and hashCode. The type and both
 * discount fields carry XStream converter annotations, so XML mapping for them goes through the
 * named converter classes instead of the defaults. The nullable flags indEstorno,
 * indVoucherRodoviaria and indEstornoReceitaDespesaCredito read back as false when unset, while
 * impFiscal is returned as stored.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;

public class FormaPago implements DisplayItemCombobox {
    private Integer formapagoId;
    private String descpago;
    private Boolean impFiscal;
    private String cvepago;
    private String cvesistema;
    private String indRestricaoFormaPago;
    private Integer empresaId;
    /**
     * Primitive flags default to false and cannot hold null, unlike the Boolean flags around them.
     */
    private boolean indTotalBus;
    private boolean indEmbarcada;
    private Boolean indEstorno;
    private Boolean indVoucherRodoviaria;
    @XStreamConverter(IntegerStringNullConverter.class)
    private Integer tipoFormapago;
    private String tipoCarteiraDigital;
    
    /**
     * Value and percentage are stored as separate fields; nothing in this class combines or
     * applies them.
     */
    @XStreamConverter(BigDecimalStringNullConverter.class)
    private BigDecimal valorDesconto;
    @XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal percentualDesconto;
    
    private Boolean indEstornoReceitaDespesaCredito;

    public FormaPago() {
        // nothing
    }

    public FormaPago(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    public FormaPago(Integer formapagoId, String descpago) {
        this.formapagoId = formapagoId;
        this.descpago = descpago;
    }

    /**
     * Fills id, description and system code; every other field stays null, or false for the
     * primitive flags.
     */
    public FormaPago(Integer formapagoId, String descpago, String cvesistema) {
        this.formapagoId = formapagoId;
        this.descpago = descpago;
        this.cvesistema = cvesistema;
    }

    public Integer getFormapagoId() {
        return formapagoId;
    }

    public void setFormapagoId(Integer formapagoId) {
        this.formapagoId = formapagoId;
    }

    public String getDescpago() {
        return descpago;
    }

    public void setDescpago(String descpago) {
        this.descpago = descpago;
    }

    @Deprecated
    public Boolean getImpFiscal() {
        return impFiscal;
    }

    @Deprecated
    public void setImpFiscal(Boolean impFiscal) {
        this.impFiscal = impFiscal;
    }

    @Override
    public String getDisplay() {
        return descpago;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id hashes as 31 (31 * 1 + 0). Id 7 hashes as 38, since Integer.hashCode returns
        // the value itself.
        result = prime * result + ((formapagoId == null) ? 0 : formapagoId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FormaPago other = (FormaPago) obj;
        // Two instances with null ids count as equal, so several id-less instances collapse into
        // one entry in a HashSet.
        if (formapagoId == null) {
            if (other.formapagoId != null)
                return false;
        } else if (!formapagoId.equals(other.formapagoId))
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        // Returns null when no description was set, as after the no-arg and one-argument
        // constructors.
        return descpago;
    }

    /**
     * Accessor names use CvePago while the field is cvepago, so bean introspection reports the
     * property as cvePago.
     */
    public String getCvePago() {
        return cvepago;
    }

    public void setCvePago(String cvepago) {
        this.cvepago = cvepago;
    }

    public Integer getTipoFormapago() {
        return tipoFormapago;
    }

    public void setTipoFormapago(Integer tipoFormapago) {
        this.tipoFormapago = tipoFormapago;
    }

    public String getCvesistema() {
        return cvesistema;
    }

    public void setCvesistema(String cvesistema) {
        this.cvesistema = cvesistema;
    }

    public Integer getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }

    public boolean isIndTotalBus() {
        return indTotalBus;
    }

    public void setIndTotalBus(boolean indTotalBus) {
        this.indTotalBus = indTotalBus;
    }

    public boolean isIndEmbarcada() {
        return indEmbarcada;
    }

    public void setIndEmbarcada(boolean indEmbarcada) {
        this.indEmbarcada = indEmbarcada;
    }

    public String getIndRestricaoFormaPago() {
        return indRestricaoFormaPago;
    }

    public void setIndRestricaoFormaPago(String indRestricaoFormaPago) {
        this.indRestricaoFormaPago = indRestricaoFormaPago;
    }

    
    
    public Boolean getIndEstorno() {
		// Unboxes to false when the field was never set, so callers can test the flag without a
		// null check. The two Boolean getters further down follow the same pattern.
		return (indEstorno == null ? false : indEstorno);
	}

	public void setIndEstorno(Boolean indEstorno) {
		this.indEstorno = indEstorno;
	}

	public Boolean getIndVoucherRodoviaria() {
		return (indVoucherRodoviaria == null ? false : indVoucherRodoviaria);
	}

	public void setIndVoucherRodoviaria(Boolean indVoucherRodoviaria) {
		this.indVoucherRodoviaria = indVoucherRodoviaria;
	}

	public String getTipoCarteiraDigital() {
		return tipoCarteiraDigital;
	}

	public void setTipoCarteiraDigital(String tipoCarteiraDigital) {
		this.tipoCarteiraDigital = tipoCarteiraDigital;
	}
	
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getPercentualDesconto() {
		return percentualDesconto;
	}

	public void setPercentualDesconto(BigDecimal percentualDesconto) {
		this.percentualDesconto = percentualDesconto;
	}

	public Boolean getIndEstornoReceitaDespesaCredito() {
		return (indEstornoReceitaDespesaCredito == null ? false : indEstornoReceitaDespesaCredito);
	}

	public void setIndEstornoReceitaDespesaCredito(Boolean indEstornoReceitaDespesaCredito) {
		this.indEstornoReceitaDespesaCredito = indEstornoReceitaDespesaCredito;
	}
    
}
