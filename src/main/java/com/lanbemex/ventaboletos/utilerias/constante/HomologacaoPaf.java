/*
 * Returns true only when HOMOLOGACAO_PAF exists with value "true" in any case; any exception while
 * loading or reading it gives false.
 */
package com.lanbemex.ventaboletos.utilerias.constante;

public class HomologacaoPaf {

	public static boolean isHomologacaoPaf(){
		try{
			if(ConstanteUtil.getConstantes().containsKey("HOMOLOGACAO_PAF") && 
					Boolean.valueOf(ConstanteUtil.getConstantes().get("HOMOLOGACAO_PAF"))){
				return true;
			}else{
				return false;				
			}
		}catch(Exception e){
			return false;
		}
	}
}
