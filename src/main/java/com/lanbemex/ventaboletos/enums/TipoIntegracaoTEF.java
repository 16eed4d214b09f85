/*
 * Supported card-payment terminal integrations, each shown through toString by its display name.
 */
package com.lanbemex.ventaboletos.enums;

import java.util.Arrays;
import java.util.List;

public enum TipoIntegracaoTEF {

    SITEF("Sitef"),
    PAYGO("PayGo"),
    GRANITO("Granito"),
    ADYEN("Adyen"),
    CREDIBANCO("CrediBanco"),
    INGENICOTCP("IngenicoTcp");

    private String descricao;
    
    TipoIntegracaoTEF(String descricao) {
    	this.descricao = descricao;
    }
    
    @Override
    public String toString() {
    	return descricao;
    }
    
    /**
     * Fixed-size list over a fresh values() array; adding or removing elements throws
     * UnsupportedOperationException.
     */
    public static List<TipoIntegracaoTEF> list(){
    	return  Arrays.asList(values());
    }

}
