/*
 * Holds one granting body's settings (id, description, two age limits and four Boolean flags) and
 * shows it in combo boxes through DisplayItemCombobox, where both getDisplay and toString give the
 * description. The three constructors fill progressively more fields, and any field not passed
 * stays null. Two getters turn a null flag into false through BooleanUtils, while the other two
 * Boolean getters return the stored value, which may be null.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import org.apache.commons.lang.BooleanUtils;

public class OrgaoConcedente implements DisplayItemCombobox {

    private Integer orgaoConcedenteId;
    private String descOrgao;
    private Integer idadeIdoso;
    private Integer idadeMinima;
    private Boolean indNomDocObligatorio;
    private Boolean indValDocObligatorioMonitrip;
    /**
     * No constructor sets this flag; only setIndNaoImprimirPoliticasConsumidor does, so it starts
     * null.
     */
    private Boolean indNaoImprimirPoliticasConsumidor;
    private Boolean indValDocObligatorioEmbarcada;


    /**
     * Leaves both ages and all four flags null.
     */
    public OrgaoConcedente(Integer orgaoConcedenteId, String descOrgao) {

        this.orgaoConcedenteId = orgaoConcedenteId;
        this.descOrgao = descOrgao;
    }



    /**
     * Leaves indValDocObligatorioEmbarcada and indNaoImprimirPoliticasConsumidor null.
     */
    public OrgaoConcedente(Integer orgaoConcedenteId, String descOrgao, Integer idadeIdoso, Integer idadeMinima,
            Boolean indNomDocObligatorio, Boolean indValDocObligatorioMonitrip) {
        this.orgaoConcedenteId = orgaoConcedenteId;
        this.descOrgao = descOrgao;
        this.idadeIdoso = idadeIdoso;
        this.idadeMinima = idadeMinima;
        this.indNomDocObligatorio = indNomDocObligatorio;
        this.indValDocObligatorioMonitrip = indValDocObligatorioMonitrip;
    }

    public OrgaoConcedente(Integer orgaoConcedenteId, String descOrgao, Integer idadeIdoso, Integer idadeMinima, Boolean indNomDocObligatorio, Boolean indValDocObligatorioMonitrip, Boolean indValDocObligatorioEmbarcada) {
        this.orgaoConcedenteId = orgaoConcedenteId;
        this.descOrgao = descOrgao;
        this.idadeIdoso = idadeIdoso;
        this.idadeMinima = idadeMinima;
        this.indNomDocObligatorio = indNomDocObligatorio;
        this.indValDocObligatorioMonitrip = indValDocObligatorioMonitrip;
        this.indValDocObligatorioEmbarcada = indValDocObligatorioEmbarcada;
    }



    public Integer getIdadeIdoso() {
        return idadeIdoso;
    }

    public void setIdadeIdoso(Integer idadeIdoso) {
        this.idadeIdoso = idadeIdoso;
    }

    public Integer getOrgaoConcedenteId() {
        return orgaoConcedenteId;
    }

    public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
        this.orgaoConcedenteId = orgaoConcedenteId;
    }

    public String getDescOrgao() {
        return descOrgao;
    }

    public void setDescOrgao(String descOrgao) {
        this.descOrgao = descOrgao;
    }

    public Integer getIdadeMinima() {
        return idadeMinima;
    }

    public void setIdadeMinima(Integer idadeMinimaPassageiro) {
        this.idadeMinima = idadeMinimaPassageiro;
    }

    /**
     * Returns the stored Boolean without normalising it, so callers must handle null before
     * unboxing.
     */
    public Boolean getIndNomDocObligatorio() {
        return indNomDocObligatorio;
    }

    public void setIndNomDocObligatorio(Boolean indNomDocObligatorio) {
        this.indNomDocObligatorio = indNomDocObligatorio;
    }

    /**
     * BooleanUtils.toBoolean maps null to false, so this getter never yields null.
     */
    public Boolean getIndValDocObligatorioMonitrip() {
        return BooleanUtils.toBoolean(indValDocObligatorioMonitrip);
    }

    public void setIndValDocObligatorioMonitrip(Boolean indValDocObligatorioMonitrip) {
        this.indValDocObligatorioMonitrip = indValDocObligatorioMonitrip;
    }

    @Override
    public String toString() {
        return this.descOrgao;
    }

    /**
     * Lists only id, description, both ages and indNomDocObligatorio; the other three flags are
     * left out of the text.
     */
    public String toStringCompleto() {
        return "OrgaoConcedente [orgaoConcedenteId=" + orgaoConcedenteId + ", descOrgao=" + descOrgao
                + ", idadeIdoso=" + idadeIdoso + ", idadeMinima=" + idadeMinima + ", indNomDocObligatorio="
                + indNomDocObligatorio + "]";
    }

    public Boolean getIndNaoImprimirPoliticasConsumidor() {
        return BooleanUtils.toBoolean(indNaoImprimirPoliticasConsumidor);
    }

    public void setIndNaoImprimirPoliticasConsumidor(Boolean indNaoImprimirPoliticasConsumidor) {
        this.indNaoImprimirPoliticasConsumidor = indNaoImprimirPoliticasConsumidor;
    }

    /**
     * Unlike the Monitrip getter, this returns the raw field, so it is null when neither the
     * seven-argument constructor nor the setter supplied it.
     */
    public Boolean getIndValDocObligatorioEmbarcada() {
        return indValDocObligatorioEmbarcada;
    }

    public void setIndValDocObligatorioEmbarcada(Boolean indValDocObligatorioEmbarcada) {
        this.indValDocObligatorioEmbarcada = indValDocObligatorioEmbarcada;
    }

    @Override
    public String getDisplay() {
        return this.getDescOrgao();
    }


}
