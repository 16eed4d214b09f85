/*
 * Serializable value type for a line, holding a numeric code, a description, a prefix, three
 * Boolean ICMS flags and an owning Empresa. equals compares all seven instance fields, while
 * hashCode uses only codigoLinha. The two stay consistent because equal objects share codigoLinha,
 * but lines that differ only in other fields get the same hash.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import com.lanbemex.ventaboletos.transporte.Empresa;

import java.io.Serializable;

public class Linha implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigoLinha;

    private String descricao;

    private String prefixo;   
    
    private Boolean icmsTaxa;
    
    private Boolean icmsPedagio;
    
    private Boolean icmsTarifa;

    private Empresa empresa;

    public Linha() {
    }

    public Linha(Integer codigoLinha) {
        this.codigoLinha = codigoLinha;     
    }

    public Integer getCodigoLinha() {
        return codigoLinha;
    }

    public void setCodigoLinha(Integer codigoLinha) {
        this.codigoLinha = codigoLinha;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public void setPrefixo(String prefixo) {
        this.prefixo = prefixo;
    }

  
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Adding the code's hash to 0 just yields the Integer hash, which for Integer is the value
     * itself, so new Linha(42) hashes to 42 and a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codigoLinha != null ? codigoLinha.hashCode() : 0);
        return hash;
    }

	public Boolean getIcmsTaxa() {
		return icmsTaxa;
	}

	public void setIcmsTaxa(Boolean icmsTaxa) {
		this.icmsTaxa = icmsTaxa;
	}

	public Boolean getIcmsPedagio() {
		return icmsPedagio;
	}

	public void setIcmsPedagio(Boolean icmsPedagio) {
		this.icmsPedagio = icmsPedagio;
	}

	public Boolean getIcmsTarifa() {
		return icmsTarifa;
	}

	public void setIcmsTarifa(Boolean icmsTarifa) {
		this.icmsTarifa = icmsTarifa;
	}
	
	

	/**
	 * Every field must match, with Empresa compared through its own equals, so two lines with the
	 * same code but different descriptions or flags are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Linha linha = (Linha) o;

		if (codigoLinha != null ? !codigoLinha.equals(linha.codigoLinha) : linha.codigoLinha != null)
			return false;
		if (descricao != null ? !descricao.equals(linha.descricao) : linha.descricao != null)
			return false;
		if (prefixo != null ? !prefixo.equals(linha.prefixo) : linha.prefixo != null)
			return false;
		if (icmsTaxa != null ? !icmsTaxa.equals(linha.icmsTaxa) : linha.icmsTaxa != null)
			return false;
		if (icmsPedagio != null ? !icmsPedagio.equals(linha.icmsPedagio) : linha.icmsPedagio != null)
			return false;
		if (icmsTarifa != null ? !icmsTarifa.equals(linha.icmsTarifa) : linha.icmsTarifa != null)
			return false;
		return !(empresa != null ? !empresa.equals(linha.empresa) : linha.empresa != null);

	}

	/**
	 * Shows an empty description when descricao is null; trailing
	 * and leading spaces of the description are dropped.
	 */
	@Override
    public String toString() {
        // A code of 7 with description "  North " gives "7 - North"; a null code prints as null.
        return codigoLinha + " - " + (descricao != null ? descricao.trim() : "");
    }

}
