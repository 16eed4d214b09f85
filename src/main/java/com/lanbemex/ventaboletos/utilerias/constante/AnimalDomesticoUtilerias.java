/*
 * Reads the ANIMAL_DOMESTICO entry of the shared constants map. Its presence switches the feature
 * on, and its value is the category id that callers' ids are compared against.
 */
package com.lanbemex.ventaboletos.utilerias.constante;

public class AnimalDomesticoUtilerias {

	
	public static boolean isAnimalDomestico() {
		
		return ConstanteUtil.getConstantes().containsKey("ANIMAL_DOMESTICO");
		
	}
	
	public static boolean isCategoriaAnimalDomestico(Integer categoriaId) {

		if(isAnimalDomestico() &&
				categoriaId != null) {
			
			// Compares as text, so an id of 5 matches only the exact string "5".
			return categoriaId.toString().equals(ConstanteUtil.getConstantes().get("ANIMAL_DOMESTICO"));
			
		}
		
		return false;
		
	}
	
	public static Integer getCategoriaAnimalDomestico() {
		
		if(isAnimalDomestico()) {
			
			return Integer.valueOf(ConstanteUtil.getConstantes().get("ANIMAL_DOMESTICO"));
			
		}
		
		return null;
		
	}
	
}
