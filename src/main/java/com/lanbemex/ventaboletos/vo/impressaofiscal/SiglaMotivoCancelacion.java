/*
 * Names the kinds of ticket cancellation and maps a numeric cancellation-reason id to one of them.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

public enum SiglaMotivoCancelacion {

	DEVOLUCAO,
	CANCELAMENTO,
	CHECKIN ,
	TROCA,
	TRANSFERENCIA;
	
    /**
     * Maps ids 10, 23, 27, 31 and 32 to a constant, and any other id falls back to CANCELAMENTO.
     * For example, 99 gives CANCELAMENTO. A null id throws NullPointerException when the switch
     * unboxes it.
     */
    public static SiglaMotivoCancelacion valueOf(Integer motivocancelacionId) {

		switch (motivocancelacionId) {
			case 10: return TROCA;
			case 23: return TRANSFERENCIA;
			case 27: return CHECKIN;	
			case 31: return CANCELAMENTO;	
			case 32: return DEVOLUCAO;			
			default: return CANCELAMENTO;		

		}
	}
    
}
