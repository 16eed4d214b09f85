/*
 * Reads the GRATUIDADE_CRIANCA entry of the shared constants map. Its presence enables the
 * feature, and its value is the category id that callers' ids are compared against.
 */
package com.lanbemex.ventaboletos.utilerias.constante;

public class GratuidadeNinoUtilerias {

	
	public static boolean isGratuidadeNino() {
		
		return ConstanteUtil.getConstantes().containsKey("GRATUIDADE_CRIANCA");
		
	}
	
	public static boolean isCategoriaGratuidadeNino(Integer categoriaId) {

		if(isGratuidadeNino() &&
				categoriaId != null) {
			
			// Compares as text, so an id of 7 matches only the exact string "7".
			return categoriaId.toString().equals(ConstanteUtil.getConstantes().get("GRATUIDADE_CRIANCA"));
			
		}
		
		return false;
		
	}
	
	public static Integer getCategoriaGratuidadeNino() {
		
		if(isGratuidadeNino()) {
			
			return Integer.valueOf(ConstanteUtil.getConstantes().get("GRATUIDADE_CRIANCA"));
			
		}
		
		return null;
		
	}
	
}
