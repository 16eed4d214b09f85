/*
 * Keeps one RioCard operator entry per company id, in insertion order, and reports whether any
 * company has one configured.
 */
package com.lanbemex.ventaboletos.seguridad;

import java.util.LinkedHashMap;
import java.util.Map;

public class EstacionRioCard {
    
    private Map<Integer, DadosEstacionRioCard> mapEmpresaRioCard = new LinkedHashMap<>();


    public DadosEstacionRioCard get(Integer empresaID) {
	return mapEmpresaRioCard.get(empresaID);
    }

    /**
     * Wraps the operator in a new inner record tied to this instance; putting the same company
     * again replaces its entry and returns the previous one, or null if none existed.
     */
    public DadosEstacionRioCard put(Integer empresaId, String operadora) {
	DadosEstacionRioCard d = new DadosEstacionRioCard(empresaId, operadora);
	return mapEmpresaRioCard.put(empresaId, d);
    }

    public class DadosEstacionRioCard {	

	private Integer empresaId;
	private String operadora;

	public DadosEstacionRioCard(Integer empresaId, String operadora) {
	    super();
	    	    
	    this.empresaId = empresaId;	    	    
	    this.operadora = operadora;	    
	}

	public Integer getEmpresaId() {
	    return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
	    this.empresaId = empresaId;
	}

	public String getOperadora() {
	    return operadora;
	}

	public void setOperadora(String operadora) {
	    this.operadora = operadora;
	}			
    }
    
    /**
     * True as soon as one company has an entry, whatever its operator value, null included.
     */
    public boolean existeConfiguracaoRioCard() {
	return !mapEmpresaRioCard.isEmpty();
    }
    
}
