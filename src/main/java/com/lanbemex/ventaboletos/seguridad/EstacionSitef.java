/*
 * Stores one TEF integration record per company id, in insertion order, built from the raw strings
 * passed to put. The record constructor turns the integration-type string into a
 * TipoIntegracaoTEF, which lets the two existence checks tell a station with any TEF data apart
 * from one that has a PayGo entry.
 */
package com.lanbemex.ventaboletos.seguridad;

import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

import java.util.LinkedHashMap;
import java.util.Map;

public class EstacionSitef {
    
    private Map<Integer, DadosEstacionSitef> mapEmpresaSitef = new LinkedHashMap<>();


    public DadosEstacionSitef get(Integer empresaID) {
        return mapEmpresaSitef.get(empresaID);
    }

    /**
     * Builds a new record from the arguments and stores it under empresaId, replacing and
     * returning any earlier record for that company, or returning null when there was none. All
     * values are kept as given except the integration type.
     */
    public DadosEstacionSitef put(Integer empresaId, String numempresa, String numfilial, String numpdv, String enderecoServidor, String tipoIntegracao, String cnpj, String senhaConfig) {
        DadosEstacionSitef d = new DadosEstacionSitef(empresaId, numempresa, numfilial, numpdv, enderecoServidor, tipoIntegracao, cnpj, senhaConfig);
        return mapEmpresaSitef.put(empresaId, d);
    }

    /**
     * Inner, non-static class, so each instance belongs to the EstacionSitef that created it
     * through put.
     */
    public class DadosEstacionSitef {

        private Integer empresaId;
        private String numempresa;
        private String numfilial;
        private String numpdv;
        private String enderecoServidor;
        private TipoIntegracaoTEF tipoIntegracao;
        private String cnpj;
        private String senhaConfig;

		public DadosEstacionSitef(Integer empresaId, String numempresa, String numfilial, String numpdv, String enderecoServidor, String tipoIntegracao, String cnpj, String senhaConfig) {
            super();

            this.empresaId = empresaId;
            this.numempresa = numempresa;
            this.numfilial = numfilial;
            this.numpdv = numpdv;
            this.enderecoServidor = enderecoServidor;
            // A null type falls back to SITEF; any other value must match an enum constant name
            // exactly, case included, or Enum.valueOf throws IllegalArgumentException and put
            // stores nothing.
            this.tipoIntegracao = tipoIntegracao != null ? TipoIntegracaoTEF.valueOf(tipoIntegracao) : TipoIntegracaoTEF.SITEF;
            this.cnpj = cnpj;
            this.senhaConfig = senhaConfig;
        }

        public String getNumempresa() {
            return numempresa;
        }

        public void setNumempresa(String numempresa) {
            this.numempresa = numempresa;
        }

        public String getNumfilial() {
            return numfilial;
        }

        public void setNumfilial(String numfilial) {
            this.numfilial = numfilial;
        }

        public String getNumpdv() {
            return numpdv;
        }

        public void setNumpdv(String numpdv) {
            this.numpdv = numpdv;
        }

        public String getEnderecoServidor() {
            return enderecoServidor;
        }

        public void setEnderecoServidor(String enderecoServidor) {
            this.enderecoServidor = enderecoServidor;
        }

        public Integer getEmpresaId() {
            return empresaId;
        }

        public void setEmpresaId(Integer empresaId) {
            this.empresaId = empresaId;
        }

        public TipoIntegracaoTEF getTipoIntegracao() {
            return tipoIntegracao;
        }

        public void setTipoIntegracao(TipoIntegracaoTEF tipoIntegracao) {
            this.tipoIntegracao = tipoIntegracao;
        }

        public String getCnpj() {
            return cnpj;
        }

        public void setCnpj(String cnpj) {
            this.cnpj = cnpj;
        }

        public String getSenhaConfig() {
			return senhaConfig;
		}

        public void setSenhaConfig(String senhaConfig) {
			this.senhaConfig = senhaConfig;
		}
    }
    
    /**
     * Counts entries of every integration type, so a station whose only record is PAYGO still
     * reports true here.
     */
    public boolean existeConfiguracaoSitef() {
        return !mapEmpresaSitef.isEmpty();
    }
    
    public boolean existeConfiguracaoPayGo() {
    	// Stops at the first PAYGO record; with an empty map, or only SITEF records, the result is
    	// false.
    	for (DadosEstacionSitef dadosEstacionSitef : mapEmpresaSitef.values()) {
    		if (TipoIntegracaoTEF.PAYGO.equals(dadosEstacionSitef.getTipoIntegracao())) {
    			return true;
    		}
		}
    	
    	return false;
    }
    
}
